/*
 * Example and test helper: open builds an in-memory H2 database from schema.sql and a session
 * factory whose mapper gets the injected statements, user builds rows, and COLUMNS maps JSON keys
 * to qualified columns. main inserts four users, turns the JSON file named by the first argument
 * into conditions on a builder, then prints the full list and the requested page. The builder's
 * page values are copied into the Page because the page statements take paging only from that
 * argument.
 */
package yui.comn.mybatisx.example;

import com.baomidou.mybatisplus.core.MybatisConfiguration;
import com.baomidou.mybatisplus.core.MybatisSqlSessionFactoryBuilder;
import com.baomidou.mybatisplus.core.config.GlobalConfig;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.GlobalConfigUtils;
import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.ibatis.datasource.unpooled.UnpooledDataSource;
import org.apache.ibatis.jdbc.ScriptRunner;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;

import yui.comn.mybatisx.core.conditions.query.b;
import yui.comn.mybatisx.extension.conditions.ClauseApplier;
import yui.comn.mybatisx.extension.conditions.clauses.QueryClause;
import yui.comn.mybatisx.extension.injector.MybatisxSqlInjector;

/**
 * 示例：注册注入器与分页插件，批量插入用户，再按 JSON 查询条件列出与分页
 */
public class Example {

    /** JSON 中的字段键到表字段 */
    public static final Map<String, String> COLUMNS = new HashMap<>();

    static {
        COLUMNS.put("id", "sys_user.id");
        COLUMNS.put("name", "sys_user.name");
        COLUMNS.put("age", "sys_user.age");
        COLUMNS.put("createTime", "sys_user.create_time");
        // deptName points at the alias d, so it only resolves when the query also adds a join
        // naming that alias.
        COLUMNS.put("deptName", "d.name");
    }

    /**
     * 在名为 database 的 H2（MySQL 模式）内存库上建表，返回注册了注入器与 mapper 的会话工厂
     */
    public static SqlSessionFactory open(String database) throws Exception {
        UnpooledDataSource dataSource = new UnpooledDataSource("org.h2.Driver",
                "jdbc:h2:mem:" + database + ";MODE=MySQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1", "sa", "");
        try (Connection connection = dataSource.getConnection()) {
            ScriptRunner runner = new ScriptRunner(connection);
            // A null log writer stops the runner from echoing each statement.
            runner.setLogWriter(null);
            runner.runScript(new InputStreamReader(Example.class.getResourceAsStream("/schema.sql"), "UTF-8"));
        }
        MybatisConfiguration configuration = new MybatisConfiguration();
        configuration.setEnvironment(new Environment(database, new JdbcTransactionFactory(), dataSource));
        // The injector must be in the global config before addMapper, because the mapper's
        // statements are built when it is registered.
        GlobalConfig globalConfig = GlobalConfigUtils.defaults().setSqlInjector(new MybatisxSqlInjector());
        GlobalConfigUtils.setGlobalConfig(configuration, globalConfig);
        // The interceptor applies the IPage limits and fills the total for the page statements.
        configuration.addInterceptor(new PaginationInterceptor());
        configuration.addMapper(UserMapper.class);
        return new MybatisSqlSessionFactoryBuilder().build(configuration);
    }

    public static User user(String name, int age, long deptId, String createTime) {
        User user = new User();
        user.setName(name);
        user.setAge(age);
        user.setDeptId(deptId);
        // LocalDateTime.parse expects ISO text with a T between date and time and throws on
        // anything else.
        user.setCreateTime(LocalDateTime.parse(createTime));
        return user;
    }

    public static void main(String[] args) throws Exception {
        // true opens the session in auto-commit mode, so the inserts are kept without an explicit
        // commit.
        try (SqlSession session = open("example").openSession(true)) {
            UserMapper mapper = session.getMapper(UserMapper.class);
            mapper.insertBatch(Arrays.asList(
                    user("Jack", 16, 1, "2023-01-05T09:30"),
                    user("Rose", 25, 1, "2023-03-02T14:00"),
                    user("Mike", 35, 2, "2023-01-20T08:15"),
                    user("Lucy", 15, 1, "2023-02-11T17:45")));

            // args[0] must name the JSON file; the call fails without it.
            QueryClause query = new ObjectMapper().readValue(new File(args[0]), QueryClause.class);
            b<User> wrapper = new b<>();
            ClauseApplier.apply(wrapper, query, COLUMNS);

            System.out.println("listAll:");
            mapper.listAll(wrapper).forEach(System.out::println);
            IPage<User> page = mapper.page(new Page<>(wrapper.getPageNo(), wrapper.getPageSize(), wrapper.isSearchCount()), wrapper);
            System.out.println("page " + page.getCurrent() + " of size " + page.getSize() + ", total " + page.getTotal() + ":");
            page.getRecords().forEach(System.out::println);
        }
    }
}
