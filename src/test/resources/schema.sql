CREATE TABLE dept (id BIGINT PRIMARY KEY, name VARCHAR(50));
CREATE TABLE sys_user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(50),
    age INT,
    dept_id BIGINT,
    create_time TIMESTAMP,
    deleted INT DEFAULT 0
);
INSERT INTO dept VALUES (1, 'Sales'), (2, 'Research');
