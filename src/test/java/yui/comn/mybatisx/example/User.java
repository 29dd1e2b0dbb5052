/*
 * Entity mapped to sys_user; insertBatch fills back the auto id, and the deleted field enables
 * logic delete, which the injected reads and updates apply.
 */
package yui.comn.mybatisx.example;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 示例用户
 */
@Data
@TableName("sys_user")
public class User {
    @TableId(type = IdType.AUTO)
    private Long id;
    private String name;
    private Integer age;
    private Long deptId;
    private LocalDateTime createTime;
    @TableLogic
    private Integer deleted;
}
