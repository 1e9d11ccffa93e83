/*
 * Backs the warning list screen. List loads are forwarded with the caller's event id to a
 * WarningPresenter2, and the unread message count comes from a provider that the router finds by
 * path.
 */
package com.lanrenor.warning.presenter2;

import com.lanrenor.common.inter.IMessageCenterProvider;
import com.lanrenor.warning.contract.WarningContract;
import com.lanrenor.warning.presenter.WarningPresenter2;
import com.lanrenor.warning.net.request.WarningListParams;

import library.base.BasePresenter;
import library.router.Router;

/**
 * 告警列表
 */
public class WarningPresenter extends BasePresenter<WarningContract.View2> implements WarningContract.Presenter {

    private WarningPresenter2 api;

    public WarningPresenter(WarningContract.View2 view) {
        super(view);
        api = new WarningPresenter2();
    }

    @Override
    public void loadWarningList(WarningListParams request, int eventId) {
        api.loadWarnings(request, eventId);
    }

    /**
     * Listens for message-count changes and shows the unread count. If the router cannot resolve
     * the provider, nothing happens.
     */
    @Override
    public void watchUnreadCount() {
        // The provider is looked up by its route path at call time, and the cast assumes that
        // whatever is registered there implements IMessageCenterProvider.
        IMessageCenterProvider provider = (IMessageCenterProvider) Router.getInstance().resolveObject(
                "/module_message/MessageCenterProvider");
        if (provider != null) {
            provider.setListener(new IMessageCenterProvider.Listener() {
                @Override
                public void onUnreadCounts(int allUnreadCount, int knowledgeUnreadCount, int sceneUnreadCount) {
                    // The callback can arrive after the view is gone, so the attach check guards
                    // it; only the total count is shown, and the knowledge and scene counts are
                    // ignored.
                    if (isViewAttached()){
                        getView().showUnreadCount(allUnreadCount);
                    }
                }
            });
        }
    }
}
