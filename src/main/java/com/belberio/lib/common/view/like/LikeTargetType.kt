/*
 * Maps what a like targets to an integer type code.
 */
package com.belberio.lib.common.view.like

enum class LikeTargetType(val value: Int) {

    //点赞对象类型(1-内容，2-评论)
    CONTENT(1),

    COMMENT(2);

}
