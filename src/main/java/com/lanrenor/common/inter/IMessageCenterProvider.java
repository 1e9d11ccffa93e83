package com.lanrenor.common.inter;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanrenor.common.push2.CacheRecord;

/**
 * 消息管理
 */

public interface IMessageCenterProvider extends IProvider {
    /**
     * 添加消息个数改变时消息个数的监听
     */
    void setListener(Listener listener);

    /**
     * Keeps a pushed message, unread, and tells every listener the new counts.
     */
    void addMessage(CacheRecord message);

    /**
     * Receives unread counts per message type; the all count is reported alongside the knowledge
     * and scene counts rather than summed here.
     */
    interface Listener {
        /**
         * 每个类型消息的个数
         *
         * @param allUnreadCount      所有消息的条数
         * @param knowledgeUnreadCount 知识点推送
         * @param sceneUnreadCount     现场技术人工通话
         */
        void onUnreadCounts(int allUnreadCount, int knowledgeUnreadCount, int sceneUnreadCount);
    }
}
