/*
 * Shows a RecyclerView list of work orders, where each row is either an inspection order
 * (orderType 0) or a defect order (any other type). onBindViewHolder reads the row's bean and sets
 * the icons, status badge and operation buttons from the order type and status string. The buttons
 * appear only when the matching flag set through setPermissions is on. The row text is then filled
 * by bindInspectInfo or bindTitleInfo, and bindItemClick sets the row to navigate through Router.
 * An operation button opens a confirmation dialog; a positive answer builds a params object and
 * hands it to StationApiCaller, RequestEventPoster or CheckYanshouAdder together with an integer
 * code. appendOrders and clearOrders change the list in place and notify the adapter so the rows
 * are bound again.
 */
package com.lanrenor.station.ui.adapter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrenor.R;
import com.lanrenor.common.util.DateUtils;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.common.widget.ConfirmDialog;
import com.lanrenor.station.StationResources;
import com.lanrenor.station.api.CheckYanshouAdder;
import com.lanrenor.station.api.RequestEventPoster;
import com.lanrenor.station.api.StationApiCaller;
import com.lanrenor.station.net.request.CheckDefectParams;
import com.lanrenor.station.net.request.VerifyDefectParams;
import com.lanrenor.station.net.response.WorkOrderListResponseBean;
import library.router.Router;

import java.util.ArrayList;
import java.util.List;

public class StationOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to build the inflater, to host every dialog and as the context for
     * Router.navigateForResult, so navigation results come back to this activity.
     */
    private FragmentActivity activity;

    /**
     * All three flags start false, so no operation bar is shown for these statuses until
     * setPermissions turns them on. reviewEnabled controls the send, close and reject buttons on
     * defect status "1". verifyEnabled controls pass and fail on defect status "3". acceptEnabled
     * controls accept on inspection status "3".
     */
    private boolean reviewEnabled;
    private boolean verifyEnabled;
    private boolean acceptEnabled;

    private LayoutInflater inflater;
    /**
     * Created empty in the constructor and never reassigned in this class. appendOrders and
     * clearOrders change it in place.
     */
    private List<WorkOrderListResponseBean> orders;

    /**
     * One instance of each request helper is created per adapter. Dialog callbacks pass their
     * params and an integer code to them.
     */
    private CheckYanshouAdder checkYanshouAdder;
    private RequestEventPoster requestEventPoster;
    private StationApiCaller stationApiCaller;


    public StationOrderListAdapter(FragmentActivity activity) {
        this.activity = activity;
        this.orders = new ArrayList<>();
        inflater = LayoutInflater.from(this.activity);
        this.requestEventPoster = new RequestEventPoster();
        this.stationApiCaller = new StationApiCaller();
        this.checkYanshouAdder = new CheckYanshouAdder();
    }

    /**
     * The parameter order (verify, accept, review) differs from the field order, so callers must
     * match it. notifyDataSetChanged rebinds every visible row so the buttons appear or disappear
     * at once.
     */
    public void setPermissions(boolean verify, boolean accept, boolean review) {
        this.reviewEnabled = review;
        this.verifyEnabled = verify;
        this.acceptEnabled = accept;
        notifyDataSetChanged();
    }

    /**
     * 清除所有数据
     */
    public void clearOrders() {
        if (orders != null) {
            orders.clear();
        }
        // A full refresh is used because every row was removed.
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. Passing parent
        // still lets the layout's root attributes produce layout params.
        View view = inflater.inflate(StationResources.LayoutRes2.order_list_item, parent,
                false);
        // Every row uses this one holder type; viewType is not used.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
            final int position) {

        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Holders are recycled, so the running icon is reset on each bind. Only an inspection
            // row whose inspectTrackStatus is 0 makes it visible again.
            itemHolder.running_icon.setVisibility(View.GONE);
            if (orders == null || orders.size() == 0) {
                return;
            }

            final int orderType = orders.get(position).orderType;
            bindOrderIcon(itemHolder, orders, position);
            final String status = orders.get(position).status;
            // The bean carries the id as a String. A non-numeric id makes Long.parseLong throw
            // NumberFormatException while the row is binding.
            final long orderId = Long.parseLong(orders.get(position).orderId);
            // A defect action sends the version the row was shown with.
            final String version = orders.get(position).version;

            // Type 0 takes the inspection branch. Every other value takes the defect branch,
            // although bindOrderIcon sets an icon only for types 0 and 1.
            if (orderType == 0) {
                if (orders.get(position).inspectTrackStatus == 0) {
                    itemHolder.running_icon.setVisibility(View.VISIBLE);
                }

                // A switch on a String compares with equals, so a null status throws
                // NullPointerException. Statuses other than the listed cases change none of the
                // views set inside the switch.
                switch (status) {
                    case "2":
                        // This visibility is provisional. bindOvertime runs after the switch and
                        // overrides it whenever isOvertime is non-null.
                        itemHolder.timeoutIcon.setVisibility(View.VISIBLE);
                        itemHolder.coordinateIcon.setVisibility(View.GONE);
                        itemHolder.operationBottom.setVisibility(View.GONE);
                        itemHolder.statusOrderItem.setBackgroundResource(
                                StationResources.Drawables.ing_gd);
                        break;
                    case "3":
                        //完成
                        itemHolder.timeoutIcon.setVisibility(View.VISIBLE);
                        itemHolder.coordinateIcon.setVisibility(View.GONE);
                        itemHolder.statusOrderItem.setBackgroundResource(
                                StationResources.Drawables.yanshou);
                        // Without accept permission the operation bar is hidden, so a recycled
                        // holder does not show old buttons and listeners.
                        if (acceptEnabled) {
                            // Accept uses only the right button, so left and middle are hidden. A
                            // holder that last showed a defect row could still have them visible.
                            itemHolder.operationBottom.setVisibility(View.VISIBLE);
                            itemHolder.leftOperation.setVisibility(View.GONE);
                            itemHolder.middleOperation.setVisibility(View.GONE);
                            itemHolder.rightOperation.setBackgroundResource(
                                    StationResources.Drawables.bingo);
                            // The listener captures this bind's orderId. setOnClickListener keeps
                            // a single listener, so a later bind replaces it.
                            itemHolder.rightOperation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    acceptOrder(orderId);
                                }
                            });
                        } else {
                            itemHolder.operationBottom.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }

                // These run after the switch so the bean's overtime flag and the row text win over
                // what the status case set.
                bindOvertime(itemHolder, orders, position);
                bindInspectInfo(position, itemHolder, orders);
            } else {
                switch (status) {
                    case "1":
                        itemHolder.timeoutIcon.setVisibility(View.VISIBLE);
                        // As in the inspection branch, bindOvertimeAndCoordination later overrides
                        // both icons from the bean.
                        itemHolder.coordinateIcon.setVisibility(View.VISIBLE);
                        itemHolder.statusOrderItem.setBackgroundResource(
                                StationResources.Drawables.shenhe);
                        if (reviewEnabled) {
                            itemHolder.operationBottom.setVisibility(View.VISIBLE);
                            itemHolder.leftOperation.setVisibility(View.VISIBLE);
                            itemHolder.middleOperation.setVisibility(View.VISIBLE);
                            itemHolder.leftOperation.setBackgroundResource(
                                    StationResources.Drawables.xiafa);
                            itemHolder.middleOperation.setBackgroundResource(
                                    StationResources.Drawables.close);
                            itemHolder.rightOperation.setBackgroundResource(
                                    StationResources.Drawables.refuse);
                            // Left sends (grants) the defect, middle closes it and right rejects
                            // it. Each click captures this row's orderId and version.
                            itemHolder.leftOperation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmSendDefect(orderId, version);
                                }
                            });

                            itemHolder.middleOperation.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            confirmCloseDefect(orderId, version);
                                        }
                                    });

                            itemHolder.rightOperation.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            rejectDefect(orderId, version);
                                        }
                                    });
                        } else {
                            itemHolder.operationBottom.setVisibility(View.GONE);
                        }
                        break;
                    case "2":
                        itemHolder.timeoutIcon.setVisibility(View.VISIBLE);
                        itemHolder.coordinateIcon.setVisibility(View.VISIBLE);
                        itemHolder.operationBottom.setVisibility(View.GONE);
                        itemHolder.statusOrderItem.setBackgroundResource(
                                StationResources.Drawables.ing_gd);
                        break;
                    case "3":
                        //完成
                        itemHolder.timeoutIcon.setVisibility(View.GONE);
                        itemHolder.coordinateIcon.setVisibility(View.GONE);
                        itemHolder.statusOrderItem.setBackgroundResource(
                                StationResources.Drawables.yanshou);
                        if (verifyEnabled) {
                            //具备验收权限
                            itemHolder.operationBottom.setVisibility(View.VISIBLE);
                            itemHolder.leftOperation.setVisibility(View.GONE);
                            // For verification the middle button means pass and the right button
                            // means fail; the left button is hidden.
                            itemHolder.middleOperation.setVisibility(View.VISIBLE);
                            itemHolder.middleOperation.setBackgroundResource(
                                    StationResources.Drawables.sucess);
                            itemHolder.rightOperation.setBackgroundResource(
                                    StationResources.Drawables.fail);

                            itemHolder.middleOperation.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            checkDefect(true, orderId, version);
                                        }
                                    });

                            itemHolder.rightOperation.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            checkDefect(false, orderId, version);
                                        }
                                    });
                        } else {
                            itemHolder.operationBottom.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }

                // This overrides the timeout icon when isOvertime is non-null, and always sets the
                // coordination icon from isCoordination.
                bindOvertimeAndCoordination(itemHolder, orders, position);
                bindTitleInfo(position, itemHolder, orders);
            }
            // The row click is set for every type and status. bindItemClick decides whether a
            // click does anything.
            bindItemClick(itemHolder, orderId, orderType, status);
        }
    }

    /**
     * 缺陷数据绑定
     */
    private void bindTitleInfo(int position, ItemViewHolder itemHolder,
            List<WorkOrderListResponseBean> sources) {

        // The title is "station_device". For example, stationName "S1" and deviceName "Pump" give
        // "S1_Pump"; a null part prints as "null".
        itemHolder.nameOrderItem.setText(String.format("%s_%s", sources.get(position).stationName,
                sources.get(position).deviceName));
        // The label is made visible again because inspection rows set it INVISIBLE on the same
        // recycled holders.
        itemHolder.desOrderItem.setVisibility(View.VISIBLE);
        // Level 1, 2 and 3 map to grades A, B and C. Any other level leaves whatever text the
        // holder last had.
        switch (sources.get(position).level) {//1级为A  2为B， 3为C
            case 1:
                itemHolder.desOrderItem.setText("A级");
                break;
            case 2:
                itemHolder.desOrderItem.setText("B级");
                break;
            case 3:
                itemHolder.desOrderItem.setText("C级");
                break;
            default:
                break;
        }

        // The type label is the child name alone, the parent name alone, or "parent-child" when
        // both are present, e.g. "Electrical" and "Breaker" give "Electrical-Breaker". When both
        // are null or empty the text is not set.
        if (sources.get(position).defectParentTypeName == null ||
                sources.get(position).defectParentTypeName.equals("")) {

            if (sources.get(position).defectTypeName != null &&
                    !sources.get(position).defectTypeName.equals("")) {
                itemHolder.desOrderType.setText(
                        sources.get(position).defectTypeName);
            }

        } else {
            if (sources.get(position).defectTypeName != null &&
                    !sources.get(position).defectTypeName.equals("")) {
                itemHolder.desOrderType.setText(String.format("%s-%s",
                        sources.get(position).defectParentTypeName,
                        sources.get(position).defectTypeName));
            } else {
                itemHolder.desOrderType.setText(
                        sources.get(position).defectParentTypeName);
            }

        }

        // With no deadline, or a deadline whose year parses to 2050, only the start date is shown.
        // Otherwise the label reads "start - deadline". A year string that is not numeric makes
        // Integer.parseInt throw.
        if (sources.get(position).deadLine == null ||
                sources.get(position).deadLine.equals("")) {
            itemHolder.timeOrderItem.setText(
                    DateUtils.getDateLabel(sources.get(position).startTime));

        } else {
            int overYear = Integer.parseInt(DateUtils.getYearOf(sources.get(position).deadLine));
            if (overYear == 2050) {
                itemHolder.timeOrderItem.setText(
                        DateUtils.getDateLabel(sources.get(position).startTime));
            } else {
                itemHolder.timeOrderItem.setText(String.format("%s - %s",
                        DateUtils.getDateLabel(sources.get(position).startTime),
                        DateUtils.getDateLabel(sources.get(position).deadLine)));
            }
        }

    }

    /**
     * 日巡检数据绑定
     */
    private void bindInspectInfo(int position, ItemViewHolder itemHolder,
            List<WorkOrderListResponseBean> sources) {

        // Inspection rows show "station_inspectName" as the title and the device type in the type
        // label.
        itemHolder.nameOrderItem.setText(String.format("%s_%s", sources.get(position).stationName,
                sources.get(position).inspectName));
        itemHolder.desOrderType.setText(sources.get(position).deviceTypeName);
        itemHolder.desOrderItem.setText("A级");
        // INVISIBLE hides the grade but keeps its space, so the row layout matches defect rows.
        itemHolder.desOrderItem.setVisibility(View.INVISIBLE);
        // The same deadline rule as bindTitleInfo applies here.
        if (sources.get(position).deadLine == null ||
                sources.get(position).deadLine.equals("")) {
            itemHolder.timeOrderItem.setText(
                    DateUtils.getDateLabel(sources.get(position).startTime));

        } else {
            int overYear = Integer.parseInt(DateUtils.getYearOf(sources.get(position).deadLine));
            if (overYear == 2050) {
                itemHolder.timeOrderItem.setText(
                        DateUtils.getDateLabel(sources.get(position).startTime));
            } else {
                itemHolder.timeOrderItem.setText(String.format("%s - %s",
                        DateUtils.getDateLabel(sources.get(position).startTime),
                        DateUtils.getDateLabel(sources.get(position).deadLine)));
            }
        }
    }


    /**
     * 确认下发
     */
    private void confirmSendDefect(final long defectId, final String version) {
        DialogUtils.showMessageDialog(activity, "确认下发此缺陷？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button sends the request; any other button sends
                        // nothing.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            VerifyDefectParams verifyDefectParams = new VerifyDefectParams();
                            verifyDefectParams.optionType = VerifyDefectParams.OPTION_GRANT;
                            verifyDefectParams.defectId = defectId;
                            verifyDefectParams.version = version;
                            // The grant request carries the defect id and the version the row was
                            // shown with, and is tagged 18; close and reject use 19 and 20.
                            stationApiCaller.distributeDefect(verifyDefectParams, 18);
                        }
                    }
                });

    }

    /**
     * 确认关闭
     */
    private void confirmCloseDefect(final long defectId, final String version) {
        DialogUtils.showMessageDialog(activity, "确认关闭此缺陷？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            VerifyDefectParams verifyDefectParams = new VerifyDefectParams();
                            verifyDefectParams.optionType = VerifyDefectParams.OPTION_CLOSE;
                            // Close sends an empty proposal, while reject requires a non-empty
                            // one.
                            verifyDefectParams.defectProposal = "";
                            verifyDefectParams.defectId = defectId;
                            verifyDefectParams.version = version;
                            stationApiCaller.closeDefect(verifyDefectParams, 19);
                        }
                    }
                });

    }

    /**
     * 驳回缺陷下发
     */
    private void rejectDefect(final long defectId, final String version) {
        // The view is inflated without a parent because the dialog built below hosts it.
        View view = View.inflate(activity, StationResources.LayoutRes2.dialog_reject_or_check_defect,
                null);
        final EditText input = view.findViewById(StationResources.IdRes2.edit_input);
        TextView checkBack = view.findViewById(StationResources.IdRes2.dialog_title);
        checkBack.setText("确认驳回此缺陷？");
        // Once any text is typed, the watcher restores the normal background after an empty-submit
        // error. Deleting the text does not bring the error back.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    input.setBackgroundResource(StationResources.Drawables.bg_dialog_input);
                }
            }
        });

        DialogUtils.createDialogBuilderWithView(activity, view)
                .setButtonListener(new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onPositiveClick(ConfirmDialog dialog) {
                        VerifyDefectParams verifyDefectParams = new VerifyDefectParams();
                        verifyDefectParams.optionType = VerifyDefectParams.OPTION_REJECT;
                        String defectProposal = input.getText().toString();
                        // Empty input marks the field with the error background and returns
                        // without dismissing, so the dialog stays open. Whitespace-only text
                        // counts as non-empty and is sent.
                        if (defectProposal.equals("")) {
                            input.setBackgroundResource(
                                    StationResources.Drawables.bg_dialog_input_error);
                            return;
                        }
                        verifyDefectParams.defectProposal = defectProposal;
                        verifyDefectParams.defectId = defectId;
                        verifyDefectParams.version = version;
                        stationApiCaller.rejectDefect(verifyDefectParams, 20);
                        // The dialog is dismissed only after the request has been handed off.
                        dialog.dismiss();

                    }

                    @Override
                    public void onNegativeClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .showDialog();
    }

    /**
     * 验收结果，成功与不成功
     */
    private void checkDefect(boolean isSuccess, final long defectId, final String version) {
        // Pass needs only a yes/no confirmation. Fail opens the input dialog and requires a
        // reason.
        if (isSuccess) {
            DialogUtils.showMessageDialog(activity, "确认验收此缺陷为合格？",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                CheckDefectParams checkDefectParams = new CheckDefectParams();
                                // checkResult "0" means pass here and "1" means fail below. Both
                                // go to requestEventPoster.checkDefect with code 21.
                                checkDefectParams.checkResult = "0";
                                checkDefectParams.defectId = defectId;
                                checkDefectParams.version = version;
                                requestEventPoster.checkDefect(checkDefectParams, 21);
                            }

                        }
                    });
        } else {
            View view = View.inflate(activity,
                    StationResources.LayoutRes2.dialog_reject_or_check_defect, null);
            final EditText input = view.findViewById(StationResources.IdRes2.edit_input);
            TextView checkBack = view.findViewById(StationResources.IdRes2.dialog_title);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() > 0) {
                        input.setBackgroundResource(StationResources.Drawables.bg_dialog_input);
                    }
                }
            });
            checkBack.setText("确认验收此缺陷为不合格？");
            DialogUtils.createDialogBuilderWithView(activity, view)
                    .setButtonListener(new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onPositiveClick(ConfirmDialog dialog) {

                            CheckDefectParams checkDefectParams = new CheckDefectParams();
                            checkDefectParams.checkResult = "1";
                            String checkInfo = input.getText().toString();
                            if ("".equals(checkInfo)) {
                                input.setBackgroundResource(
                                        StationResources.Drawables.bg_dialog_input_error);
                                return;
                            }
                            // The fail reason goes into checkInfo, not defectProposal as in
                            // reject.
                            checkDefectParams.checkInfo = checkInfo;
                            checkDefectParams.defectId = defectId;
                            checkDefectParams.version = version;
                            requestEventPoster.checkDefect(checkDefectParams, 21);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .showDialog();
        }
    }

    /**
     * 验收事件上传,日巡检
     */
    private void acceptOrder(final long orderId) {
        // Accepting an inspection order sends only its id, with no version.
        DialogUtils.showMessageDialog(activity, "确认验收此工单？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            checkYanshouAdder.acceptInspection(orderId, 22);
                        }
                    }
                });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list; otherwise it returns the list size.
        if (orders != null && orders.size() > 0) {
            return orders.size();
        }
        return 0;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. The fields are
     * package-visible so the binding class can set them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_order_item)
        ImageView imageOrderItem;
        @BindView(R.id.name_order_item)
        TextView nameOrderItem;
        @BindView(R.id.running_icon)
        ImageView running_icon;
        @BindView(R.id.timeout_icon)
        ImageView timeoutIcon;
        @BindView(R.id.coordinate_icon)
        ImageView coordinateIcon;
        @BindView(R.id.des_order_item)
        TextView desOrderItem;
        @BindView(R.id.des_order_type)
        TextView desOrderType;
        @BindView(R.id.status_order_item)
        ImageView statusOrderItem;
        @BindView(R.id.time_order_item)
        TextView timeOrderItem;
        @BindView(R.id.operation_bottom)
        RelativeLayout operationBottom;
        @BindView(R.id.left_operation)
        ImageView leftOperation;
        @BindView(R.id.middle_operation)
        ImageView middleOperation;
        @BindView(R.id.right_operation)
        ImageView rightOperation;

        ItemViewHolder(View view) {
            super(view);
            // Binding happens in the constructor, so the fields are set before onBindViewHolder
            // first reads them.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Items are added at the end, as inserted at positions sizeBefore up to sizeBefore+n-1. For
     * example, 10 existing rows plus 5 new ones covers positions 10 to 14. A null source throws
     * NullPointerException.
     */
    public void appendOrders(List<WorkOrderListResponseBean> source) {
        int sizeBefore = orders.size();
        orders.addAll(source);
        // notifyItemRangeInserted animates only the new rows and leaves the rows already bound as
        // they are.
        notifyItemRangeInserted(sizeBefore, source.size());
    }

    private void bindOrderIcon(ItemViewHolder holder,
            List<WorkOrderListResponseBean> sources, int position) {
        // position must be within the list. Types other than 0 and 1 keep the holder's previous
        // icon background.
        if (sources != null) {
            if (sources.get(position).orderType == 0) {
                holder.imageOrderItem.setBackgroundResource(
                        StationResources.Drawables.inspect_item_icon);
            } else if (sources.get(position).orderType == 1) {
                holder.imageOrderItem.setBackgroundResource(
                        StationResources.Drawables.defect_item_icon);
            }
        }

    }

    /**
     * 是否超时与是否协同处理
     */
    private void bindOvertimeAndCoordination(ItemViewHolder itemHolder,
            List<WorkOrderListResponseBean> sources, int position) {
        // isOvertime is a boxed Boolean. When it is null the timeout icon keeps the visibility the
        // status case gave it.
        if (sources != null && sources.get(position).isOvertime != null) {
            if (sources.get(position).isOvertime) {
                itemHolder.timeoutIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.timeoutIcon.setVisibility(View.GONE);
            }
        }

        if (sources != null) {
            // An isCoordination of 0 shows the coordination icon; any other value hides it.
            if (sources.get(position).isCoordination == 0) {
                itemHolder.coordinateIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.coordinateIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否超时
     */
    private void bindOvertime(ItemViewHolder itemHolder,
            List<WorkOrderListResponseBean> sources, int position) {
        if (sources != null && sources.get(position).isOvertime != null) {
            if (sources.get(position).isOvertime) {
                itemHolder.timeoutIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.timeoutIcon.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 条目点击
     */
    private void bindItemClick(ItemViewHolder holder, final long orderId, final int orderType,
            final String orderStatus) {
        // Each bind replaces the row listener, so a click always uses the captured id, type and
        // status of the last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // For inspections, status "2" opens the execution screen with code 21. Status "3"
                // opens the acceptance screen with code 22 and the status string. Other statuses
                // do nothing.
                if (orderType == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("inspectId", orderId);
                    switch (orderStatus) {
                        case "2":
                            //进行中
                            Router.getInstance().navigateForResult(activity,
                                    "/module_order/ExecuteInspectionArgumentActivity", bundle, 21);
                            break;
                        case "3":
                            //完成
                            bundle.putString("inspectStatus", orderStatus);
                            Router.getInstance().navigateForResult(activity,
                                    "/module_order/ExecuteInspectionAcceptanceActivity", bundle, 22);
                            break;
                        default:
                            break;
                    }

                } else {
                    // Defect statuses "1" to "3" open the detail screen with the id and the status
                    // as an int, e.g. "2" becomes 2. Any other status does nothing.
                    switch (orderStatus) {
                        case "1":
                        case "2":
                        case "3":
                            Bundle bundle = new Bundle();
                            bundle.putLong("intent_params_defect_id", orderId);
                            bundle.putInt("intent_params_status",
                                    Integer.parseInt(orderStatus));
                            Router.getInstance().navigateForResult(activity,
                                    "/module_order/DefectDetailManagerActivity", bundle, 10);
                            break;
                        default:
                            break;
                    }

                }
            }
        });
    }
}
