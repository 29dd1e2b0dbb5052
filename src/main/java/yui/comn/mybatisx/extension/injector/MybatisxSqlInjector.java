/*
 * Supplies MyBatis-Plus with the SQL methods to register for each mapper. The injector base class
 * walks this list and has every method build and add its own mapped statement, so this set decides
 * which statement ids a mapper interface can bind to. The library's insert and
 * logic-delete/logic-update methods are mixed with this package's own count, get, list, page,
 * batch insert and batch update methods.
 */
package yui.comn.mybatisx.extension.injector;

import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.injector.AbstractSqlInjector;
import com.baomidou.mybatisplus.core.injector.methods.Insert;
import com.baomidou.mybatisplus.extension.injector.methods.LogicDelete;
import com.baomidou.mybatisplus.extension.injector.methods.LogicDeleteBatchByIds;
import com.baomidou.mybatisplus.extension.injector.methods.LogicDeleteById;
import com.baomidou.mybatisplus.extension.injector.methods.LogicDeleteByMap;
import com.baomidou.mybatisplus.extension.injector.methods.LogicUpdate;
import com.baomidou.mybatisplus.extension.injector.methods.LogicUpdateById;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import yui.comn.mybatisx.extension.injector.methods.Count;
import yui.comn.mybatisx.extension.injector.methods.Get;
import yui.comn.mybatisx.extension.injector.methods.GetById;
import yui.comn.mybatisx.extension.injector.methods.GetByMap;
import yui.comn.mybatisx.extension.injector.methods.InsertBatch;
import yui.comn.mybatisx.extension.injector.methods.ListAll;
import yui.comn.mybatisx.extension.injector.methods.ListByIds;
import yui.comn.mybatisx.extension.injector.methods.ListByMap;
import yui.comn.mybatisx.extension.injector.methods.ListMaps;
import yui.comn.mybatisx.extension.injector.methods.ListObjs;
import yui.comn.mybatisx.extension.injector.methods.Page;
import yui.comn.mybatisx.extension.injector.methods.PageMaps;
import yui.comn.mybatisx.extension.injector.methods.UpdateBatchById;
import yui.comn.mybatisx.extension.injector.methods.k;
import yui.comn.mybatisx.extension.injector.methods.p;
import yui.comn.mybatisx.extension.injector.methods.q;

public class MybatisxSqlInjector extends AbstractSqlInjector {
    @Override
    public List<AbstractMethod> getMethodList() {
        // A new list of new instances is built on each call. The group comments only aid reading.
        // A mapper method whose name matches no id produced by these entries gets no injected SQL.
        // The library's plain delete and update methods are not in the list; their logic variants
        // are registered instead.
        return Stream.of(
            // 插入
                new Insert(),
                new InsertBatch(),

                // 删除
                new LogicDelete(),
                new LogicDeleteByMap(),
                new LogicDeleteById(),
                new LogicDeleteBatchByIds(),
                new LogicUpdateById(),
                new LogicUpdate(),

                // 更新
                new UpdateBatchById(),
                new p(),
                new q(),

                // 查询
                // count
                new Count(),

                // get
                new Get(),
                new GetById(),
                new GetByMap(),

                // list
                new ListAll(),
                new ListByMap(), 
                new ListByIds(),
                new ListObjs(),
                new ListMaps(),

                // pagination
                new k(), 
                new Page(), 
                new PageMaps()

        ).collect(Collectors.toList());
    }
}
