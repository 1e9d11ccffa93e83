/*
 * Lists the kept push messages and reacts to a tap. Layout and title come from the base activity's
 * hooks, and initViews looks up the shared MessageCenterProvider through the router and sets up
 * the list. Every onResume reloads the list from the provider. A tap on an unread message marks it
 * read and reloads the list before any navigation.
 */
package com.lanrenor.message;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanrenor.R;
import com.lanrenor.common.push2.CacheRecord;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;
import library.router.Router;

/**
 * 消息中心：the kept messages, newest first. Opening one marks it read; an alarm message opens its
 * alarms.
 */
@Route(path = "/module_message/MessageCenterActivity")
public class MessageCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Filled only by showMessages; the adapter reads it directly, so it must be changed on the
     * main thread and followed by notifyDataSetChanged.
     */
    private final List<CacheRecord> messages = new ArrayList<>();
    private MessageCenterProvider provider;
    private MessageAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected int getTitleResId() {
        return R.string.message_center;
    }

    @Override
    protected void initViews() {
        // The cast requires the object registered at this path to be a MessageCenterProvider.
        provider = (MessageCenterProvider) Router.getInstance().resolveObject("/module_message/MessageCenterProvider");
        ListView listView = findViewById(R.id.message_list);
        // While the adapter has no items, the list shows message_empty in place of rows.
        listView.setEmptyView(findViewById(R.id.message_empty));
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up messages that were added or read while this screen was hidden.
        showMessages();
    }

    private void showMessages() {
        messages.clear();
        messages.addAll(provider.getMessages());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record is taken before showMessages refills the list, so the alarm branch below
        // still reads the tapped message even though the list now holds new copies.
        CacheRecord message = messages.get(position);
        // Status 0 means unread; a message that is already read is not written again.
        if (message.getStatus() == 0) {
            provider.markRead(message.getRecordId());
            showMessages();
        }
        if (MessageCenterProvider.KIND_ALARM.equals(message.getName())) {
            Bundle bundle = new Bundle();
            // For an alarm message, the description holds the source ids and the count holds their
            // number; both go to the warning list under these keys.
            bundle.putString("param_source_ids", message.getDescription());
            bundle.putInt("param_all_count", message.getCount());
            Router.getInstance().build("/module_warning/WarningMessageListActivity").with(bundle).navigation(this);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public CacheRecord getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The store's record id serves as the row id.
            return messages.get(position).getRecordId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and every field is set again, so no value from its earlier
            // message remains.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_message, parent, false);
            CacheRecord message = getItem(position);
            ((TextView) view.findViewById(R.id.message_title)).setText(message.getTitle());
            // An alarm message's text is the ids of its alarms; the row tells how many there are.
            ((TextView) view.findViewById(R.id.message_text)).setText(MessageCenterProvider.KIND_ALARM.equals(message.getName())
                    ? getString(R.string.message_alarm_count, message.getCount()) : message.getDescription());
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the dot
            // shows.
            view.findViewById(R.id.message_unread).setVisibility(message.getStatus() == 0 ? View.VISIBLE : View.INVISIBLE);
            return view;
        }
    }
}
