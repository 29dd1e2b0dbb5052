/*
 * Checks each injected statement against a fresh database per test, named from a shared counter,
 * so updates and deletes never leak between tests and ids restart at 1. setUp inserts Ann 20 in
 * dept 1, Bob 30 in dept 2 and Cid 40 in dept 1 through insertBatch, and keeps the same User
 * objects, whose ids get filled.
 */
package yui.comn.mybatisx.extension.injector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static yui.comn.mybatisx.example.Example.user;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.apache.ibatis.session.SqlSession;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import yui.comn.mybatisx.core.conditions.query.b;
import yui.comn.mybatisx.example.Example;
import yui.comn.mybatisx.example.User;
import yui.comn.mybatisx.example.UserMapper;

class MybatisxSqlInjectorTest {
    private static final AtomicInteger DATABASES = new AtomicInteger();

    private SqlSession session;
    private UserMapper mapper;
    private List<User> users;

    @BeforeEach
    void setUp() throws Exception {
        session = Example.open("injector" + DATABASES.incrementAndGet()).openSession(true);
        mapper = session.getMapper(UserMapper.class);
        users = Arrays.asList(user("Ann", 20, 1, "2023-01-01T08:00"), user("Bob", 30, 2, "2023-01-02T08:00"),
                user("Cid", 40, 1, "2023-01-03T08:00"));
        mapper.insertBatch(users);
    }

    @AfterEach
    void tearDown() {
        session.close();
    }

    private static List<String> names(List<User> users) {
        return users.stream().map(User::getName).collect(Collectors.toList());
    }

    private static b<User> wrapper() {
        return new b<>();
    }

    @Test
    void insertBatchReturnsAutoKeys() {
        // insertBatch writes ids 1, 2 and 3 back into the list's objects.
        assertEquals(Arrays.asList(1L, 2L, 3L), users.stream().map(User::getId).collect(Collectors.toList()));
        assertEquals("Bob", mapper.getById(2L).getName());
    }

    @Test
    void updateBatchByIdChangesEveryItem() {
        users.get(0).setAge(21);
        users.get(2).setName(null);
        // Only Ann and Cid are passed; Cid's name becomes null because every field is written, and
        // Bob is unchanged.
        mapper.updateBatchById(Arrays.asList(users.get(0), users.get(2)));
        assertEquals(21, mapper.getById(1L).getAge());
        assertNull(mapper.getById(3L).getName());
        assertEquals("Bob", mapper.getById(2L).getName());
    }

    @Test
    void countAndGets() {
        assertEquals(2, mapper.count(wrapper().ge("age", 30)));
        // A null builder skips the conditions and counts all three rows.
        assertEquals(3, mapper.count(null));
        assertEquals(30, mapper.get(wrapper().eq("name", "Bob")).getAge());
        assertEquals("Ann", mapper.getById(1L).getName());
        // The map key is a column name; age 40 finds Cid, id 3.
        assertEquals(3L, mapper.getByMap(Collections.singletonMap("age", 40)).getId());
    }

    @Test
    void lists() {
        // Dept 1 holds Ann 20 and Cid 40, so descending age gives Cid, then Ann.
        b<User> dept1 = wrapper().eq("dept_id", 1).orderByDesc("age");
        assertEquals(Arrays.asList("Cid", "Ann"), names(mapper.listAll(dept1)));
        assertEquals(Arrays.asList("Ann", "Cid"), names(mapper.listByIds(Arrays.asList(1L, 3L))));
        assertEquals(Collections.singletonList("Bob"), names(mapper.listByMap(Collections.singletonMap("dept_id", 2))));
        // listObjs returns the first column, the key, so Cid's 3 comes before Ann's 1.
        assertEquals(Arrays.asList(3L, 1L), mapper.listObjs(dept1));
        assertEquals("Cid", mapper.listMaps(dept1).get(0).get("name"));
    }

    @Test
    void pages() {
        b<User> byAge = wrapper().orderByAsc("age");
        // Ascending ages give Ann, Bob, Cid; page 2 of size 2 holds only Cid, while the total
        // still counts all three.
        IPage<User> page = mapper.page(new Page<>(2, 2), byAge);
        assertEquals(3, page.getTotal());
        assertEquals(Collections.singletonList("Cid"), names(page.getRecords()));
        IPage<Map<String, Object>> maps = mapper.pageMaps(new Page<>(1, 2), byAge);
        assertEquals(3, maps.getTotal());
        assertEquals("Bob", maps.getRecords().get(1).get("name"));
        IPage<Object> objs = mapper.pageObjs(new Page<>(1, 2), byAge);
        assertEquals(3, objs.getTotal());
        // Page 1 of size 2 holds Ann and Bob, returned as their keys 1 and 2.
        assertEquals(Arrays.asList(1L, 2L), objs.getRecords());
    }

    @Test
    void updateAllByIdAndUpdateAll() {
        User bob = users.get(1);
        bob.setAge(31);
        // The null dept id is still written, so the row's dept_id becomes null.
        bob.setDeptId(null);
        assertEquals(1, mapper.updateAllById(bob));
        assertEquals(31, mapper.getById(2L).getAge());
        assertNull(mapper.getById(2L).getDeptId());

        // Every field of the new user, nulls included, is copied onto the two dept 1 rows, Ann and
        // Cid, so 2 is returned and Bob keeps his name.
        assertEquals(2, mapper.updateAll(user("Zed", 50, 2, "2023-02-01T08:00"), wrapper().eq("dept_id", 1)));
        assertEquals(Arrays.asList("Zed", "Bob", "Zed"), names(mapper.listAll(wrapper().orderByAsc("id"))));
    }

    @Test
    void logicDeleteHidesRow() {
        // deleteById only marks the row as deleted, so reads have to filter it out.
        mapper.deleteById(2L);
        assertNull(mapper.getById(2L));
        assertEquals(Arrays.asList("Ann", "Cid"), names(mapper.listAll(null)));
        // Bob is deleted and the builder's OR is parenthesised after the logic-delete condition,
        // so only Cid comes back.
        assertEquals(Collections.singletonList("Cid"), names(mapper.listAll(wrapper().eq("name", "Cid").or().eq("name", "Bob"))));
        // The count skips the deleted row too, giving 2.
        assertEquals(2, mapper.page(new Page<>(1, 10), null).getTotal());
    }
}
