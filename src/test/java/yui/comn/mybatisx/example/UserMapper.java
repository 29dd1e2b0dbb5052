/*
 * Method names equal the injected statement ids, so each method runs the statement of the same
 * name. The templates read the builder as ew and the entity as et, so those parameter names must
 * stay. Each page method takes the IPage first, which the pagination plugin uses to limit rows and
 * fill the total.
 */
package yui.comn.mybatisx.example;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

import yui.comn.mybatisx.core.conditions.query.b;

/**
 * 声明注入语句的 mapper；insert、deleteById 等由 BaseMapper 声明
 */
public interface UserMapper extends BaseMapper<User> {
    int insertBatch(List<User> list);

    int updateBatchById(List<User> list);

    int updateAllById(@Param("et") User entity);

    int updateAll(@Param("et") User entity, @Param("ew") b<User> wrapper);

    /**
     * A null builder counts every row not logically deleted.
     */
    Integer count(@Param("ew") b<User> wrapper);

    User get(@Param("ew") b<User> wrapper);

    User getById(Serializable id);

    User getByMap(@Param("cm") Map<String, Object> columnMap);

    List<User> listAll(@Param("ew") b<User> wrapper);

    List<User> listByIds(@Param("coll") Collection<? extends Serializable> ids);

    List<User> listByMap(@Param("cm") Map<String, Object> columnMap);

    List<Object> listObjs(@Param("ew") b<User> wrapper);

    List<Map<String, Object>> listMaps(@Param("ew") b<User> wrapper);

    IPage<User> page(IPage<User> page, @Param("ew") b<User> wrapper);

    IPage<Map<String, Object>> pageMaps(IPage<Map<String, Object>> page, @Param("ew") b<User> wrapper);

    IPage<Object> pageObjs(IPage<Object> page, @Param("ew") b<User> wrapper);
}
