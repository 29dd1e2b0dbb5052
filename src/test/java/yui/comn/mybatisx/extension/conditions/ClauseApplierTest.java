/*
 * Checks that JSON query clauses applied through COLUMNS reach the injected statements as
 * conditions, joins, ordering and paging. One database named clauses is filled once for the class
 * with Ann 20, Bob 30, Cid 40 and Dan with no age; every test only reads it, so test order does
 * not matter.
 */
package yui.comn.mybatisx.extension.conditions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static yui.comn.mybatisx.example.Example.user;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.ibatis.session.SqlSession;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import yui.comn.mybatisx.core.conditions.query.b;
import yui.comn.mybatisx.example.Example;
import yui.comn.mybatisx.example.User;
import yui.comn.mybatisx.example.UserMapper;
import yui.comn.mybatisx.extension.conditions.clauses.QueryClause;

class ClauseApplierTest {
    private static SqlSession session;
    private static UserMapper mapper;

    @BeforeAll
    static void setUp() throws Exception {
        session = Example.open("clauses").openSession(true);
        mapper = session.getMapper(UserMapper.class);
        // user takes an int, so the null age is set afterwards for the IS check.
        User noAge = user("Dan", 0, 2, "2023-03-01T08:00");
        noAge.setAge(null);
        mapper.insertBatch(Arrays.asList(user("Ann", 20, 1, "2023-01-05T10:00"), user("Bob", 30, 2, "2023-01-10T23:30"),
                user("Cid", 40, 1, "2023-02-01T08:00"), noAge));
    }

    @AfterAll
    static void tearDown() {
        session.close();
    }

    private static b<User> wrapper(String json) throws Exception {
        b<User> wrapper = new b<>();
        // Single quotes become double quotes so JSON can be written in Java strings without
        // escapes; a value therefore cannot hold an apostrophe.
        ClauseApplier.apply(wrapper, new ObjectMapper().readValue(json.replace('\'', '"'), QueryClause.class), Example.COLUMNS);
        return wrapper;
    }

    private static List<String> names(String json) throws Exception {
        return mapper.listAll(wrapper(json)).stream().map(User::getName).collect(Collectors.toList());
    }

    private static List<String> sorted(String json) throws Exception {
        // Sorting makes the check independent of row order when no ordering is requested.
        return names(json).stream().sorted().collect(Collectors.toList());
    }

    @Test
    void whereModes() throws Exception {
        // With no mode, the value o returns Bob although no name equals o, so the default is a
        // partial match.
        assertEquals(Collections.singletonList("Bob"), sorted("{'w':[{'k':'name','v':'o'}]}"));
        assertEquals(Collections.singletonList("Bob"), sorted("{'w':[{'k':'age','v':30.0}]}"));
        // A comma list in one string and a JSON array both act as IN, with the mode accepted in
        // either case.
        assertEquals(Arrays.asList("Ann", "Cid"), sorted("{'w':[{'k':'age','m':'IN','v':'20, 40'}]}"));
        assertEquals(Arrays.asList("Ann", "Bob"), sorted("{'w':[{'k':'age','m':'in','v':[20,30]}]}"));
        // Bob, created late on the end day, is expected, so the upper bound covers that whole day.
        assertEquals(Arrays.asList("Ann", "Bob"), sorted("{'w':[{'k':'createTime','m':'BT','v':'2023-01-05,2023-01-10'}]}"));
        // IS needs no value and picks Dan, whose age is null.
        assertEquals(Collections.singletonList("Dan"), sorted("{'w':[{'k':'age','m':'IS'}]}"));
    }

    @Test
    void orRuleGroup() throws Exception {
        // age >= 40 gives Cid, and the OR group adds Ann.
        assertEquals(Arrays.asList("Ann", "Cid"),
                sorted("{'w':[{'k':'age','m':'GE','v':40}],'r':[{'t':'OR','w':[{'k':'name','m':'EQ','v':'Ann'}]}]}"));
    }

    @Test
    void joinNarrowsRowsBesideWhere() throws Exception {
        // The deptName rule sits inside the join and keeps only Ann and Cid, while the WHERE on
        // age applies beside it.
        assertEquals(Arrays.asList("Ann", "Cid"), sorted("{'j':[{'n':'JOIN dept d ON d.id = sys_user.dept_id',"
                + "'r':[{'w':[{'k':'deptName','m':'EQ','v':'Sales'}]}]}],'w':[{'k':'age','m':'GE','v':18}]}"));
    }

    @Test
    void orderDescending() throws Exception {
        // NIS drops Dan, and descending age gives Cid 40, Bob 30, Ann 20, so these names are left
        // unsorted.
        assertEquals(Arrays.asList("Cid", "Bob", "Ann"), names("{'w':[{'k':'age','m':'NIS'}],'o':[{'k':'age','t':'desc'}]}"));
    }

    @Test
    void pageFieldsReachWrapper() throws Exception {
        // c set to 1 turns the count off.
        b<User> wrapper = wrapper("{'o':[{'k':'name'}],'p':{'n':2,'s':3,'c':1}}");
        assertEquals(2, wrapper.getPageNo());
        assertEquals(3, wrapper.getPageSize());
        assertFalse(wrapper.isSearchCount());
        Page<User> page = new Page<>(wrapper.getPageNo(), wrapper.getPageSize(), wrapper.isSearchCount());
        // Ordered by name the rows are Ann, Bob, Cid, Dan; page 2 of size 3 starts at the fourth
        // row, leaving only Dan.
        assertEquals(Collections.singletonList("Dan"),
                mapper.page(page, wrapper).getRecords().stream().map(User::getName).collect(Collectors.toList()));
        // Without c the count stays on.
        assertTrue(wrapper("{'p':{'n':1,'s':10}}").isSearchCount());
    }

    @Test
    void errors() {
        // A key missing from COLUMNS fails with a message that names it.
        RuntimeException missing = assertThrows(RuntimeException.class, () -> names("{'w':[{'k':'nick','v':'x'}]}"));
        assertTrue(missing.getMessage().contains("nick"));
        // BT with one value instead of two is rejected.
        assertThrows(IllegalArgumentException.class, () -> names("{'w':[{'k':'createTime','m':'BT','v':'2023-01-05'}]}"));
    }
}
