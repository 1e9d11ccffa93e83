/*
 * Feeds a RecyclerView of work orders, switching between three backing lists by the current page
 * type and drawing each row from its order's type and string status. The page type and the three
 * permission flags are set from outside, and each change redraws every row; the lists grow through
 * the append methods and are emptied through clearOrders. onBindViewHolder sets icons, text and up
 * to three bottom buttons, whose clicks open confirmation dialogs that send requests through the
 * helper objects created in the constructor. A tap on the row itself starts a detail activity
 * chosen by order type, status and page type.
 */
package com.lanrenor.order.ui.adapter;

import android.content.Intent;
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

import com.lanrenor.common.util.DateUtils;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.common.widget.ConfirmDialog;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.model.InspectCheckRequester;
import com.lanrenor.order.model.OrderDataPresenter;
import com.lanrenor.order.model.OrderRequest;
import com.lanrenor.order.model.OrderRequester;
import com.lanrenor.order.net.request.CheckDefectParams;
import com.lanrenor.order.net.request.VerifyDefectParams;
import com.lanrenor.order.net.response.WorkOrderListResponseBean;
import com.lanrenor.order.ui.DefectDetailManagerActivity;
import com.lanrenor.order.ui.DefectDetailRejectActivity;
import com.lanrenor.order.ui.DefectHistoryActivity;
import com.lanrenor.order.ui.ExecuteInspectionAcceptanceActivity;
import com.lanrenor.order.ui.ExecuteInspectionArgumentActivity;
import com.lanrenor.order.ui.WorkOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Selects which list getItemCount and onBindViewHolder read, compared against the
     * WorkOrderFragment tab constants; any value matching none of them shows an empty list.
     */
    private int pageType;
    /**
     * Permission flags read during binding: canAccept gates the pass and fail buttons on defect
     * status "3", canConfirm the accept button on inspection status "3", and canAudit the three
     * buttons on defect status "1".
     */
    private boolean canAccept;
    private boolean canConfirm;
    private boolean canAudit;
    /**
     * Used to inflate rows and dialog views, to show dialogs and to start detail activities;
     * results of activities started for a result are delivered to this activity.
     */
    private FragmentActivity activity;
    private LayoutInflater inflater;
    /**
     * Backing list for TAB_TODO. It is created in the constructor and only cleared or appended
     * to, never replaced.
     */
    private List<WorkOrderListResponseBean> inspectOrders;
    /**
     * Backing list for TAB_HISTORY; like inspectOrders it is created once and only cleared or
     * appended to.
     */
    private List<WorkOrderListResponseBean> defectOrders;
    /**
     * Backing list for TAB_ALL; besides binding, the row click listener reads its isHistory flag
     * for defect status "0".
     */
    private List<WorkOrderListResponseBean> finishedOrders;
    /**
     * Request helpers owned by this adapter; each dialog hands its confirmed action to one of them
     * together with a fixed numeric code.
     */
    private OrderDataPresenter orderDataPresenter;
    private OrderRequest orderRequest;
    private OrderRequester orderRequester;
    private InspectCheckRequester inspectCheckRequester;

    /**
     * Creating all three lists here lets the append methods call size and addAll on them without
     * null checks.
     */
    public OrderListAdapter(FragmentActivity activity) {
        this.activity = activity;
        inspectOrders = new ArrayList<>();
        defectOrders = new ArrayList<>();
        finishedOrders = new ArrayList<>();
        inflater = LayoutInflater.from(this.activity);
        orderDataPresenter = new OrderDataPresenter();
        orderRequester = new OrderRequester();
        orderRequest = new OrderRequest();
        inspectCheckRequester = new InspectCheckRequester();
    }


    /**
     * All rows are redrawn because the bottom buttons of status "1" and "3" rows depend on these
     * flags.
     */
    public void setOperationFlags(boolean canAccept, boolean canConfirm, boolean canAudit) {
        this.canAudit = canAudit;
        this.canAccept = canAccept;
        this.canConfirm = canConfirm;
        notifyDataSetChanged();
    }


    /**
     * A full redraw is needed because item count and the list each row indexes both change with
     * the page type.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
        notifyDataSetChanged();
    }


    /**
     * Empties all three lists, not only the visible one, and keeps the same list objects, so the
     * next append starts again at position 0.
     */
    public void clearOrders() {
        if (inspectOrders != null) {
            inspectOrders.clear();
        }
        if (defectOrders != null) {
            defectOrders.clear();
        }

        if (finishedOrders != null) {
            finishedOrders.clear();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout; attachToRoot is false because the
        // RecyclerView adds the row to the parent itself.
        View rootView = inflater.inflate(OrderResources.Layout.order_list_item, parent, false);
        return new ItemViewHolder(rootView);
    }

    /**
     * Draws one row from the list chosen by pageType. Each tab branch reads the order's type,
     * status and numeric id, sets the type icon, and lets a status switch set the status image,
     * timeout and coordination icons and bottom buttons; the icon helpers then apply the order's
     * own flags, the text is filled, and the row click listener is set last. Example: a defect
     * order in TAB_TODO with status "1" and canAudit true shows three buttons wired to the send,
     * close and reject dialogs.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns ItemViewHolder, so this check passes for every row
        // this adapter creates.
        if (holder instanceof ItemViewHolder) {
            // The line after this resets the running icon to GONE for every row, so a recycled row
            // never keeps it from an earlier order.
            final ItemViewHolder holderItem = (ItemViewHolder) holder;
            // 设置物件ICON
            holderItem.running_icon.setVisibility(View.GONE);
            // Each branch reads its own list at the same position; getItemCount uses the same
            // pageType test, so positions stay within that list's size.
            if (pageType == WorkOrderFragment.TAB_TODO) {
                // An empty list returns before touching the row; getItemCount reports 0 in that
                // case, so the adapter normally does not bind any row then.
                if (inspectOrders == null || inspectOrders.size() == 0) {
                    return;
                }
                // orderType and status are read once before the type branch; status is a String,
                // so the switches below compare text such as "3", not numbers.
                final int orderType = inspectOrders.get(position).orderType;
                setOrderIcon(holderItem, inspectOrders, position);
                final String status = inspectOrders.get(position).status;
                // orderId arrives as a string in the response bean and is parsed once here; this
                // final copy is what the button and row listeners capture.
                final long orderId = Long.parseLong(inspectOrders.get(position).orderId);
                // orderType 0 takes the inspection layout; every other value is drawn as a defect
                // order.
                if (orderType == 0) {
                    // 巡检单
                    if (inspectOrders.get(position).inspectTrackStatus == 0) {
                        holderItem.running_icon.setVisibility(View.VISIBLE);
                    }
                    // Inspection rows in this tab handle statuses "2" and "3"; any other status
                    // leaves these views as they are before the timeout helper runs.
                    switch (status) {
                        case "2":
                            holderItem.timeoutIcon.setVisibility(View.VISIBLE);
                            holderItem.coordinateIcon.setVisibility(View.GONE);
                            holderItem.operationBottom.setVisibility(View.GONE);
                            // Status "2" shows the in-progress status image with no bottom
                            // buttons.
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.ing_gd);
                            break;
                        case "3":
                            holderItem.timeoutIcon.setVisibility(View.VISIBLE);
                            holderItem.coordinateIcon.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.yanshou);
                            // Without canConfirm, operationBottom is hidden, so a recycled row keeps
                            // no old buttons.
                            if (canConfirm) {
                                holderItem.operationBottom.setVisibility(View.VISIBLE);
                                holderItem.leftOperation.setVisibility(View.GONE);
                                holderItem.middleOperation.setVisibility(View.GONE);
                                // With the left and middle buttons hidden, rightOperation is the
                                // only button; it confirms acceptance of the inspection order.
                                holderItem.rightOperation.setBackgroundResource(OrderResources.Drawable2.bingo);
                                holderItem.rightOperation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // orderId here is the value captured when this row was
                                        // bound.
                                        showAcceptOrderDialog(orderId);
                                    }
                                });

                            } else {
                                holderItem.operationBottom.setVisibility(View.GONE);
                            }
                            break;
                    }
                    // 设置超时ICON
                    setTimeoutIcon(holderItem, inspectOrders, position);

                    // 记录文字
                    bindInspectItemText(position, holderItem, inspectOrders);
                } else {
                    // 缺陷单
                    final String version = inspectOrders.get(position).version;
                    // version is read only for defect orders and sent with every defect request
                    // below. The timeout and coordination visibilities this switch sets are
                    // afterwards overridden by setCoordinateAndTimeoutIcons where the order
                    // carries those flags.
                    switch (status) {
                        // Status "0" offers delete as its only button, and this does not depend on
                        // any permission flag.
                        case "0":
                            holderItem.timeoutIcon.setVisibility(View.GONE);
                            holderItem.coordinateIcon.setVisibility(View.GONE);
                            holderItem.operationBottom.setVisibility(View.VISIBLE);
                            holderItem.leftOperation.setVisibility(View.GONE);
                            holderItem.middleOperation.setVisibility(View.GONE);
                            // rightOperation is reused across statuses: its background and
                            // listener are replaced on every bind that shows it.
                            holderItem.rightOperation.setBackgroundResource(OrderResources.Drawable2.delete);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.submit_waiting);
                            holderItem.rightOperation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showDeleteDefectDialog(orderId, version);
                                }
                            });
                            break;
                        // Status "1" with canAudit shows all three buttons: left sends the defect
                        // on, middle closes it and right rejects it with a reason.
                        case "1":
                            holderItem.timeoutIcon.setVisibility(View.VISIBLE);
                            holderItem.coordinateIcon.setVisibility(View.VISIBLE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.shenhe);
                            if (canAudit) {
                                holderItem.operationBottom.setVisibility(View.VISIBLE);
                                holderItem.leftOperation.setVisibility(View.VISIBLE);
                                holderItem.middleOperation.setVisibility(View.VISIBLE);
                                // Left and middle are made visible again here because other
                                // statuses hide them on the same recycled row.
                                holderItem.leftOperation.setBackgroundResource(OrderResources.Drawable2.xiafa);
                                holderItem.middleOperation.setBackgroundResource(OrderResources.Drawable2.close);
                                holderItem.rightOperation.setBackgroundResource(OrderResources.Drawable2.refuse);
                                holderItem.leftOperation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showSendDefectDialog(orderId, version);
                                    }
                                });
                                holderItem.middleOperation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showCloseDefectDialog(orderId, version);
                                    }
                                });
                                holderItem.rightOperation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showRejectDefectDialog(orderId, version);
                                    }
                                });
                            } else {
                                holderItem.operationBottom.setVisibility(View.GONE);
                            }
                            break;
                        // Status "2" shows the in-progress image and no buttons for any
                        // permission.
                        case "2":
                            holderItem.timeoutIcon.setVisibility(View.VISIBLE);
                            holderItem.coordinateIcon.setVisibility(View.VISIBLE);
                            holderItem.operationBottom.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.ing_gd);
                            break;
                        // Status "3" with canAccept hides left and shows middle and right, which
                        // open the check dialog as passed or failed.
                        case "3":
                            holderItem.timeoutIcon.setVisibility(View.GONE);
                            holderItem.coordinateIcon.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.yanshou);
                            if (canAccept) {
                                holderItem.operationBottom.setVisibility(View.VISIBLE);
                                holderItem.leftOperation.setVisibility(View.GONE);
                                holderItem.middleOperation.setVisibility(View.VISIBLE);
                                holderItem.middleOperation.setBackgroundResource(OrderResources.Drawable2.sucess);
                                holderItem.rightOperation.setBackgroundResource(OrderResources.Drawable2.fail);
                                holderItem.middleOperation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // true selects the plain confirmation that records a pass;
                                        // the false call on the right button asks for a reason.
                                        showCheckDefectDialog(true, orderId, version);
                                    }
                                });
                                holderItem.rightOperation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showCheckDefectDialog(false, orderId, version);
                                    }
                                });
                            } else {
                                holderItem.operationBottom.setVisibility(View.GONE);
                            }
                            break;
                    }

                    // 设置协同ICON
                    setCoordinateAndTimeoutIcons(holderItem, inspectOrders, position);

                    // 记录文字
                    bindItemText(position, holderItem, inspectOrders);
                }
                // 设置监听
                setItemClickListener(holderItem, orderId, pageType, orderType, status, position);
            } else if (pageType == WorkOrderFragment.TAB_HISTORY) {
                // TAB_HISTORY reads defectOrders, and every status it handles hides
                // operationBottom, so rows in this tab show no bottom buttons.
                if (defectOrders == null || defectOrders.size() == 0) {
                    return;
                }
                final int orderType = defectOrders.get(position).orderType;
                setOrderIcon(holderItem, defectOrders, position);
                final String status = defectOrders.get(position).status;
                final long orderId = Long.parseLong(defectOrders.get(position).orderId);
                // This branch never makes the running icon visible, so inspection rows here keep
                // the GONE set at the start of binding.
                if (orderType == 0) {
                    // 巡检单
                    switch (status) {
                        // Inspection status "3" shows the acceptance image with no buttons, and
                        // "4" the done image.
                        case "3":
                            holderItem.timeoutIcon.setVisibility(View.VISIBLE);
                            holderItem.coordinateIcon.setVisibility(View.GONE);
                            holderItem.operationBottom.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.yanshou);
                            break;
                        case "4":
                            holderItem.timeoutIcon.setVisibility(View.GONE);
                            holderItem.coordinateIcon.setVisibility(View.GONE);
                            holderItem.operationBottom.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.havedone);
                            break;
                    }

                    // 设置超时ICON
                    setTimeoutIcon(holderItem, defectOrders, position);

                    // 记录文字
                    bindInspectItemText(position, holderItem, defectOrders);
                } else {
                    // 缺陷单
                    switch (status) {
                        // The defect switch here handles "0", "1", "3" and "4"; other statuses
                        // leave these views as they were.
                        case "0":
                            holderItem.timeoutIcon.setVisibility(View.GONE);
                            holderItem.coordinateIcon.setVisibility(View.GONE);
                            holderItem.operationBottom.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.submit_waiting);
                            break;
                        case "1":
                            holderItem.timeoutIcon.setVisibility(View.VISIBLE);
                            holderItem.coordinateIcon.setVisibility(View.VISIBLE);
                            holderItem.operationBottom.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.shenhe);
                            break;
                        case "3":
                            holderItem.timeoutIcon.setVisibility(View.GONE);
                            holderItem.coordinateIcon.setVisibility(View.GONE);
                            holderItem.operationBottom.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.yanshou);
                            break;
                        case "4":
                            // Status "4" shows both icons before the helper applies the order's
                            // own isOvertime and isCoordination values.
                            holderItem.timeoutIcon.setVisibility(View.VISIBLE);
                            holderItem.coordinateIcon.setVisibility(View.VISIBLE);
                            holderItem.operationBottom.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.havedone);
                            break;
                    }
                    // 设置协同ICON
                    setCoordinateAndTimeoutIcons(holderItem, defectOrders, position);
                    // 记录文字
                    bindItemText(position, holderItem, defectOrders);
                }
                // 设置监听
                setItemClickListener(holderItem, orderId, pageType, orderType, status, position);
            } else if (pageType == WorkOrderFragment.TAB_ALL) {
                // TAB_ALL reads finishedOrders and follows the TAB_TODO rules, adding status "4"
                // for both order types and an isHistory test on defect status "0".
                if (finishedOrders == null || finishedOrders.size() == 0) {
                    return;
                }
                final int orderType = finishedOrders.get(position).orderType;
                setOrderIcon(holderItem, finishedOrders, position);
                final String status = finishedOrders.get(position).status;
                final long orderId = Long.parseLong(finishedOrders.get(position).orderId);
                if (orderType == 0) {
                    // 巡检单
                    if (finishedOrders.get(position).inspectTrackStatus == 0) {
                        // As in TAB_TODO, an inspection with inspectTrackStatus 0 shows the
                        // running icon; any other value leaves it GONE.
                        holderItem.running_icon.setVisibility(View.VISIBLE);
                    }
                    switch (status) {
                        case "2":
                            holderItem.timeoutIcon.setVisibility(View.VISIBLE);
                            holderItem.coordinateIcon.setVisibility(View.GONE);
                            holderItem.operationBottom.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.ing_gd);
                            break;
                        case "3":
                            holderItem.timeoutIcon.setVisibility(View.VISIBLE);
                            holderItem.coordinateIcon.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.yanshou);
                            if (canConfirm) {
                                holderItem.operationBottom.setVisibility(View.VISIBLE);
                                holderItem.leftOperation.setVisibility(View.GONE);
                                holderItem.middleOperation.setVisibility(View.GONE);
                                holderItem.rightOperation.setBackgroundResource(OrderResources.Drawable2.bingo);
                                holderItem.rightOperation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showAcceptOrderDialog(orderId);
                                    }
                                });
                            } else {
                                holderItem.operationBottom.setVisibility(View.GONE);
                            }
                            break;
                        // Status "4" inspections show the done image and no buttons; their row
                        // click opens the acceptance screen without expecting a result.
                        case "4":
                            holderItem.timeoutIcon.setVisibility(View.GONE);
                            holderItem.coordinateIcon.setVisibility(View.GONE);
                            holderItem.operationBottom.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.havedone);
                            break;
                    }
                    // 设置超时ICON
                    setTimeoutIcon(holderItem, finishedOrders, position);

                    // 记录文字
                    bindInspectItemText(position, holderItem, finishedOrders);
                } else {
                    // 缺陷单
                    final String version = finishedOrders.get(position).version;
                    // version is captured for the delete, send, close, reject and check dialogs
                    // wired below.
                    switch (status) {
                        case "0":
                            holderItem.timeoutIcon.setVisibility(View.GONE);
                            holderItem.coordinateIcon.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.submit_waiting);
                            // isHistory "1" hides the delete button, and any other value offers
                            // delete; the row click listener applies the same split, opening the
                            // history screen only for "1".
                            if (finishedOrders.get(position).isHistory.equals("1")) {
                                holderItem.operationBottom.setVisibility(View.GONE);
                            } else {
                                holderItem.operationBottom.setVisibility(View.VISIBLE);
                                holderItem.leftOperation.setVisibility(View.GONE);
                                holderItem.middleOperation.setVisibility(View.GONE);
                                holderItem.rightOperation.setBackgroundResource(OrderResources.Drawable2.delete);
                                holderItem.rightOperation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showDeleteDefectDialog(orderId, version);
                                    }
                                });
                            }
                            break;
                        // Same audit buttons as TAB_TODO, gated by canAudit.
                        case "1":
                            holderItem.timeoutIcon.setVisibility(View.VISIBLE);
                            holderItem.coordinateIcon.setVisibility(View.VISIBLE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.shenhe);
                            if (canAudit) {
                                holderItem.operationBottom.setVisibility(View.VISIBLE);
                                holderItem.leftOperation.setVisibility(View.VISIBLE);
                                holderItem.middleOperation.setVisibility(View.VISIBLE);
                                holderItem.leftOperation.setBackgroundResource(OrderResources.Drawable2.xiafa);
                                holderItem.middleOperation.setBackgroundResource(OrderResources.Drawable2.close);
                                holderItem.rightOperation.setBackgroundResource(OrderResources.Drawable2.refuse);
                                holderItem.leftOperation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showSendDefectDialog(orderId, version);
                                    }
                                });
                                holderItem.middleOperation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showCloseDefectDialog(orderId, version);
                                    }
                                });
                                holderItem.rightOperation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showRejectDefectDialog(orderId, version);
                                    }
                                });
                            } else {
                                holderItem.operationBottom.setVisibility(View.GONE);
                            }
                            break;
                        case "2":
                            holderItem.timeoutIcon.setVisibility(View.VISIBLE);
                            holderItem.coordinateIcon.setVisibility(View.VISIBLE);
                            holderItem.operationBottom.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.ing_gd);
                            break;
                        // Same pass and fail buttons as TAB_TODO, gated by canAccept.
                        case "3":
                            holderItem.timeoutIcon.setVisibility(View.GONE);
                            holderItem.coordinateIcon.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.yanshou);
                            if (canAccept) {
                                holderItem.operationBottom.setVisibility(View.VISIBLE);
                                holderItem.leftOperation.setVisibility(View.GONE);
                                holderItem.middleOperation.setVisibility(View.VISIBLE);
                                holderItem.middleOperation.setBackgroundResource(OrderResources.Drawable2.sucess);
                                holderItem.rightOperation.setBackgroundResource(OrderResources.Drawable2.fail);
                                holderItem.middleOperation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showCheckDefectDialog(true, orderId, version);
                                    }
                                });
                                holderItem.rightOperation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showCheckDefectDialog(false, orderId, version);
                                    }
                                });
                            } else {
                                holderItem.operationBottom.setVisibility(View.GONE);
                            }
                            break;
                        // Status "4" shows the done image and no buttons; its row click opens the
                        // history screen.
                        case "4":
                            holderItem.timeoutIcon.setVisibility(View.VISIBLE);
                            holderItem.coordinateIcon.setVisibility(View.VISIBLE);
                            holderItem.operationBottom.setVisibility(View.GONE);
                            holderItem.statusOrderItem.setBackgroundResource(OrderResources.Drawable2.havedone);
                            break;
                    }

                    // 设置协同ICON
                    setCoordinateAndTimeoutIcons(holderItem, finishedOrders, position);

                    // 记录文字
                    bindItemText(position, holderItem, finishedOrders);
                }
                // 设置监听
                setItemClickListener(holderItem, orderId, pageType, orderType, status, position);
            }

        }
    }

    /**
     * 设置缺陷单文字内容
     */
    private void bindItemText(int position, ItemViewHolder holderItem, List<WorkOrderListResponseBean> orders) {
        // 记录文字
        holderItem.nameOrderItem.setText(String.format("%s_%s", orders.get(position).stationName, orders.get(position).deviceName));
        // The title joins station and device names with an underscore, e.g. "S1" and "D2" give
        // "S1_D2". The grade view is made visible here because bindInspectItemText hides it on the
        // same recycled views.
        holderItem.desOrderItem.setVisibility(View.VISIBLE);
        // Levels 1, 2 and 3 map to grades A, B and C; any other level leaves the previous text in
        // place.
        switch (orders.get(position).level) {
            case 1:
                holderItem.desOrderItem.setText("A级");
                break;
            case 2:
                holderItem.desOrderItem.setText("B级");
                break;
            case 3:
                holderItem.desOrderItem.setText("C级");
                break;
        }
        // The type label joins parent and child type names with a hyphen, showing whichever one is
        // non-empty when the other is empty. Example: parent "P" with child "" gives "P", and with
        // child "C" gives "P-C"; if both are empty the label keeps its previous text.
        if (orders.get(position).defectParentTypeName != null && !orders.get(position).defectParentTypeName.equals("")) {
            if (orders.get(position).defectTypeName == null || orders.get(position).defectTypeName.equals("")) {
                holderItem.desOrderType.setText(orders.get(position).defectParentTypeName);
            } else {
                holderItem.desOrderType.setText(String.format("%s-%s", orders.get(position).defectParentTypeName, orders.get(position).defectTypeName));
            }
        } else {
            if (orders.get(position).defectTypeName != null && !orders.get(position).defectTypeName.equals("")) {
                holderItem.desOrderType.setText(orders.get(position).defectTypeName);
            }
        }
        // With a non-empty deadline the time reads "start - deadline" as two date labels, except
        // when the deadline's year parses to 2050, which is shown as the start label alone, the
        // same as having no deadline.
        if (orders.get(position).deadLine != null && !orders.get(position).deadLine.equals("")) {
            if (Integer.parseInt(DateUtils.getYearOf(orders.get(position).deadLine)) == 2050) {
                holderItem.timeOrderItem.setText(DateUtils.getDateLabel(orders.get(position).startTime));
            } else {
                // getYearOf's result goes through Integer.parseInt, so a deadline must be in a
                // form DateUtils can take the year from.
                holderItem.timeOrderItem.setText(String.format("%s - %s", DateUtils.getDateLabel(orders.get(position).startTime), DateUtils.getDateLabel(orders.get(position).deadLine)));
            }
        } else {
            holderItem.timeOrderItem.setText(DateUtils.getDateLabel(orders.get(position).startTime));
        }
    }

    /**
     * 设置巡检单文字内容
     */
    private void bindInspectItemText(int position, ItemViewHolder holderItem, List<WorkOrderListResponseBean> orders) {
        // 记录文字
        holderItem.nameOrderItem.setText(String.format("%s_%s", orders.get(position).stationName, orders.get(position).inspectName));
        // Inspection rows title the station with inspectName and show deviceTypeName as the type.
        // The grade view gets a fixed text but is INVISIBLE, which keeps its space in the layout,
        // unlike GONE.
        holderItem.desOrderType.setText(orders.get(position).deviceTypeName);
        holderItem.desOrderItem.setText("A级");
        holderItem.desOrderItem.setVisibility(View.INVISIBLE);
        // Same deadline rule as bindItemText: an empty or missing deadline, or one in year 2050,
        // shows only the start label.
        if (orders.get(position).deadLine != null && !orders.get(position).deadLine.equals("")) {
            if (Integer.parseInt(DateUtils.getYearOf(orders.get(position).deadLine)) == 2050) {
                holderItem.timeOrderItem.setText(DateUtils.getDateLabel(orders.get(position).startTime));
            } else {
                holderItem.timeOrderItem.setText(String.format("%s - %s", DateUtils.getDateLabel(orders.get(position).startTime), DateUtils.getDateLabel(orders.get(position).deadLine)));
            }
        } else {
            holderItem.timeOrderItem.setText(DateUtils.getDateLabel(orders.get(position).startTime));
        }
    }

    /*
    弹出对话框
     */
    private void showDeleteDefectDialog(final long defectId, final String version) {
        // Confirming sends the delete through deleteDefect with request code 10500. The
        // dialog closes right away, without waiting for the request to finish.
        DialogUtils.createDialogBuilderWithView(activity, null).setMessage("确认后，将删除此条缺陷！").setButtonListener(new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onPositiveClick(ConfirmDialog dialog) {
                // The presenter receives the id and version captured when the button's row was
                // bound, not values read at click time.
                orderDataPresenter.deleteDefect(defectId, version, 10500);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        }).showDialog();
    }


    /**
     * After confirmation, builds a VerifyDefectParams with OPTION_GRANT, the defect id and
     * version, and sends it through distributeDefect with code 10502; the dialog closes without
     * waiting for the request.
     */
    private void showSendDefectDialog(final long defectId, final String version) {
        DialogUtils.createDialogBuilderWithView(activity, null).setMessage("确认下发此缺陷？").setButtonListener(new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onPositiveClick(ConfirmDialog dialog) {
                VerifyDefectParams sendParams = new VerifyDefectParams();
                sendParams.optionType = VerifyDefectParams.OPTION_GRANT;
                sendParams.defectId = defectId;
                sendParams.version = version;
                orderRequest.distributeDefect(sendParams, 10502);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        }).showDialog();
    }


    /**
     * Works like the send dialog but uses OPTION_CLOSE with an empty defectProposal and sends
     * through closeDefect with code 10503.
     */
    private void showCloseDefectDialog(final long defectId, final String version) {
        DialogUtils.createDialogBuilderWithView(activity, null).setMessage("确认关闭此缺陷？").setButtonListener(new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onPositiveClick(ConfirmDialog dialog) {
                VerifyDefectParams closeParams = new VerifyDefectParams();
                closeParams.optionType = VerifyDefectParams.OPTION_CLOSE;
                closeParams.defectProposal = "";
                closeParams.defectId = defectId;
                closeParams.version = version;
                orderRequest.closeDefect(closeParams, 10503);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        }).showDialog();
    }


    private void showRejectDefectDialog(final long defectId, final String version) {
        // Rejection needs a typed reason, so this dialog uses an inflated view with a title and an
        // input field instead of a plain message.
        View dialogView = View.inflate(activity, OrderResources.Layout.dialog_reject_or_check_defect, null);
        final EditText editInput = dialogView.findViewById(OrderResources.Id.edit_input);
        TextView titleView = dialogView.findViewById(OrderResources.Id.dialog_title);
        titleView.setText("确认驳回此缺陷？");
        // Typing any text restores the normal input background after an empty submit has marked
        // the field as an error.
        editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (text.length() > 0)
                    editInput.setBackgroundResource(OrderResources.Drawable2.bg_dialog_input);
            }
        });
        DialogUtils.createDialogBuilderWithView(activity, dialogView).setButtonListener(new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onPositiveClick(ConfirmDialog dialog) {
                VerifyDefectParams rejectParams = new VerifyDefectParams();
                rejectParams.optionType = VerifyDefectParams.OPTION_REJECT;
                String text = editInput.getText().toString();
                // Empty input switches the field to the error background and returns without
                // dismissing, so the dialog stays open for a reason; text is not trimmed, so
                // whitespace alone is accepted.
                if (text.equals("")) {
                    editInput.setBackgroundResource(OrderResources.Drawable2.bg_dialog_input_error);
                    return;
                }
                rejectParams.defectProposal = text;
                rejectParams.defectId = defectId;
                rejectParams.version = version;
                // The reason typed in the dialog goes out as defectProposal, with code 10504.
                orderRequest.rejectDefect(rejectParams, 10504);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        }).showDialog();
    }


    /**
     * isQualified true shows a plain confirmation and sends checkResult "0"; false shows the input
     * dialog and sends checkResult "1" with the typed checkInfo, refusing empty input as the
     * reject dialog does. Both go through checkDefect with code 10505. The input view is inflated
     * in both cases but shown only for false.
     */
    private void showCheckDefectDialog(final boolean isQualified, final long defectId, final String version) {
        View dialogView = View.inflate(activity, OrderResources.Layout.dialog_reject_or_check_defect, null);
        final EditText editInput = dialogView.findViewById(OrderResources.Id.edit_input);
        final TextView titleView = dialogView.findViewById(OrderResources.Id.dialog_title);
        // Same error-reset behaviour as in the reject dialog: any typed text restores the normal
        // background.
        editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (text.length() > 0) {
                    editInput.setBackgroundResource(OrderResources.Drawable2.bg_dialog_input);
                }
            }
        });
        if (isQualified) {
            // The pass case uses a message-only dialog, so the inflated input view is not shown
            // and no checkInfo is set.
            DialogUtils.createDialogBuilder(activity).setMessage("确认验收此缺陷为合格？").setButtonListener(new ConfirmDialog.DialogButtonListener() {
                @Override
                public void onPositiveClick(ConfirmDialog dialog) {
                    CheckDefectParams checkDefectParams = new CheckDefectParams();
                    checkDefectParams.checkResult = "0";
                    checkDefectParams.defectId = defectId;
                    checkDefectParams.version = version;
                    orderRequester.checkDefect(checkDefectParams, 10505);
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick(ConfirmDialog dialog) {
                    dialog.dismiss();
                }
            }).showDialog();
        } else {
            titleView.setText("确认验收此缺陷为不合格？");
            DialogUtils.createDialogBuilderWithView(activity, dialogView).setButtonListener(new ConfirmDialog.DialogButtonListener() {
                @Override
                public void onPositiveClick(ConfirmDialog dialog) {
                    CheckDefectParams checkDefectParams = new CheckDefectParams();
                    checkDefectParams.checkResult = "1";
                    String text = editInput.getText().toString();
                    // An empty reason keeps the dialog open with the error background; nothing is
                    // sent until text is entered.
                    if (text.equals("")) {
                        editInput.setBackgroundResource(OrderResources.Drawable2.bg_dialog_input_error);
                        return;
                    }
                    checkDefectParams.checkInfo = text;
                    checkDefectParams.defectId = defectId;
                    checkDefectParams.version = version;
                    orderRequester.checkDefect(checkDefectParams, 10505);
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick(ConfirmDialog dialog) {
                    dialog.dismiss();
                }
            }).showDialog();
        }
    }


    /**
     * After confirmation, sends the inspection order's id through acceptInspection with code
     * 105088 and closes the dialog without waiting.
     */
    private void showAcceptOrderDialog(final long orderId) {
        DialogUtils.createDialogBuilderWithView(activity, null).setMessage("确认验收此工单？").setButtonListener(new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onPositiveClick(ConfirmDialog dialog) {
                inspectCheckRequester.acceptInspection(orderId, 105088);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        }).showDialog();
    }


    /**
     * Returns the size of the list chosen by pageType, or 0 when that list is empty or the page
     * type matches no tab; onBindViewHolder indexes the same list, so both must keep the same tab
     * test.
     */
    @Override
    public int getItemCount() {
        if (pageType == WorkOrderFragment.TAB_TODO) {
            if (inspectOrders != null && inspectOrders.size() > 0) {
                return inspectOrders.size();
            }
        } else if (pageType == WorkOrderFragment.TAB_HISTORY) {
            if (defectOrders != null && defectOrders.size() > 0) {
                return defectOrders.size();
            }
        } else if (pageType == WorkOrderFragment.TAB_ALL) {
            if (finishedOrders != null && finishedOrders.size() > 0) {
                return finishedOrders.size();
            }
        }
        return 0;
    }

    /**
     * Adds new orders at the end and notifies only the inserted range, starting at the old size:
     * with 20 items and 10 appended, positions 20 to 29 are announced. The parameter shadows the
     * field, so this. names the stored list and the bare name the new items.
     */
    public void appendFinishedOrders(List<WorkOrderListResponseBean> finishedOrders) {
        int startPosition = this.finishedOrders.size();
        this.finishedOrders.addAll(finishedOrders);
        notifyItemRangeInserted(startPosition, finishedOrders.size());
    }

    /**
     * Same append rule as appendFinishedOrders, for the TAB_TODO list.
     */
    public void appendInspectOrders(List<WorkOrderListResponseBean> ctdInspectOrders) {
        int startPosition = this.inspectOrders.size();
        this.inspectOrders.addAll(ctdInspectOrders);
        notifyItemRangeInserted(startPosition, ctdInspectOrders.size());
    }

    /**
     * Same append rule, for the TAB_HISTORY list; the parameter again shadows the field.
     */
    public void appendDefectOrders(List<WorkOrderListResponseBean> defectOrders) {
        int startPosition = this.defectOrders.size();
        this.defectOrders.addAll(defectOrders);
        notifyItemRangeInserted(startPosition, defectOrders.size());
    }


    /**
     * Row holder whose view fields are filled by the generated binding; they are package-private
     * because ButterKnife assigns them from a separate class.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(OrderResources.Id.image_order_item)
        ImageView imageOrderItem;
        @BindView(OrderResources.Id.name_order_item)
        TextView nameOrderItem;
        @BindView(OrderResources.Id.running_icon)
        ImageView running_icon;
        @BindView(OrderResources.Id.des_order_item)
        TextView desOrderItem;
        @BindView(OrderResources.Id.des_order_type)
        TextView desOrderType;
        @BindView(OrderResources.Id.status_order_item)
        ImageView statusOrderItem;
        @BindView(OrderResources.Id.time_order_item)
        TextView timeOrderItem;
        @BindView(OrderResources.Id.timeout_icon)
        ImageView timeoutIcon;
        @BindView(OrderResources.Id.coordinate_icon)
        ImageView coordinateIcon;
        @BindView(OrderResources.Id.operation_bottom)
        RelativeLayout operationBottom;
        @BindView(OrderResources.Id.left_operation)
        ImageView leftOperation;
        @BindView(OrderResources.Id.middle_operation)
        ImageView middleOperation;
        @BindView(OrderResources.Id.right_operation)
        ImageView rightOperation;

        ItemViewHolder(View view) {
            super(view);
            // Binding in the constructor sets every field before onBindViewHolder first uses the
            // holder; the returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }


    /*
    添加Item ICON
     */
    private void setOrderIcon(ItemViewHolder holderItem, List<WorkOrderListResponseBean> orders, int position) {
        // orderType 0 gets the inspection icon and 1 the defect icon; any other type leaves the
        // background as the row had it.
        if (orders != null) {
            if (orders.get(position).orderType == 0) {
                holderItem.imageOrderItem.setBackgroundResource(OrderResources.Drawable2.inspect_item_icon);
            } else if (orders.get(position).orderType == 1) {
                holderItem.imageOrderItem.setBackgroundResource(OrderResources.Drawable2.defect_item_icon);
            }
        }
    }


    private void setCoordinateAndTimeoutIcons(ItemViewHolder holderItem, List<WorkOrderListResponseBean> orders, int position) {
        // isOvertime is a boxed Boolean: true shows the timeout icon, false hides it, and null
        // keeps what the status switch set.
        if (orders != null && orders.get(position).isOvertime != null) {
            if (orders.get(position).isOvertime) {
                holderItem.timeoutIcon.setVisibility(View.VISIBLE);
            } else {
                holderItem.timeoutIcon.setVisibility(View.GONE);
            }
        }
        // 设置协同ICON
        if (orders != null) {
            // isCoordination 0 shows the coordination icon and every other value hides it,
            // replacing whatever the status switch chose.
            if (orders.get(position).isCoordination == 0) {
                holderItem.coordinateIcon.setVisibility(View.VISIBLE);
            } else {
                holderItem.coordinateIcon.setVisibility(View.GONE);
            }
        }
    }

    /*
    设置超时ICON
     */
    private void setTimeoutIcon(ItemViewHolder holderItem, final List<WorkOrderListResponseBean> orders, int position) {
        // Applies only the timeout rule, so inspection rows keep the coordination visibility set
        // by their status switch.
        if (orders != null && orders.get(position).isOvertime != null) {
            if (orders.get(position).isOvertime) {
                holderItem.timeoutIcon.setVisibility(View.VISIBLE);
            } else {
                holderItem.timeoutIcon.setVisibility(View.GONE);
            }
        }
    }


    /*
    跳转页面
     */
    private void setItemClickListener(ItemViewHolder holderItem, final long defectId, final int pageType, final int orderType, final String status, final int position) {
        // The listener is replaced on every bind, so a recycled row opens only its current order.
        // The parameter named defectId carries the order id for both order types, and position is
        // read when the row is tapped.
        holderItem.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inspection statuses "2" and "3" open screens for a result with codes 17 and 20,
                // "4" opens the acceptance screen without one, and other statuses do nothing.
                if (orderType == 0) {
                    switch (status) {
                        case "2":
                            Intent intent = new Intent(activity, ExecuteInspectionArgumentActivity.class);
                            intent.putExtra("inspectId", defectId);
                            intent.putExtra("fromActivity", 0);
                            activity.startActivityForResult(intent, 17);
                            break;
                        case "3":
                            Intent intent1 = new Intent(activity, ExecuteInspectionAcceptanceActivity.class);
                            intent1.putExtra("inspectStatus", status);
                            intent1.putExtra("inspectId", defectId);
                            intent1.putExtra("fromActivity", 0);
                            activity.startActivityForResult(intent1, 20);
                            break;
                        case "4":
                            Intent intent2 = new Intent(activity, ExecuteInspectionAcceptanceActivity.class);
                            intent2.putExtra("inspectStatus", status);
                            intent2.putExtra("inspectId", defectId);
                            intent2.putExtra("fromActivity", 0);
                            activity.startActivity(intent2);
                            break;
                    }
                } else {
                    switch (status) {
                        case "0":
                            // Defect status "0" depends on the page type value: 0 opens the edit
                            // screen for a result, 1 opens history without one, -1 checks
                            // finishedOrders' isHistory flag at this row's position, and any other
                            // value does nothing.
                            switch (pageType) {
                                case 0:
                                    Intent toEditIntent = new Intent(activity, DefectDetailRejectActivity.class);
                                    toEditIntent.putExtra("intent_params_defect_id", defectId);
                                    activity.startActivityForResult(toEditIntent, 10);
                                    break;
                                case 1:
                                    Intent toSeeIntent = new Intent(activity, DefectHistoryActivity.class);
                                    toSeeIntent.putExtra("intent_params_defect_id", defectId);
                                    activity.startActivity(toSeeIntent);
                                    break;
                                case -1:
                                    // Both paths start for a result with code 10; only isHistory
                                    // "1" opens the history screen, matching the hidden delete
                                    // button in binding.
                                    if (finishedOrders.get(position).isHistory.equals("1")) {
                                        Intent toHistoryIntent = new Intent(activity, DefectHistoryActivity.class);
                                        toHistoryIntent.putExtra("intent_params_defect_id", defectId);
                                        activity.startActivityForResult(toHistoryIntent, 10);
                                    } else {
                                        Intent toEditIntent2 = new Intent(activity, DefectDetailRejectActivity.class);
                                        toEditIntent2.putExtra("intent_params_defect_id", defectId);
                                        activity.startActivityForResult(toEditIntent2, 10);
                                    }
                                    break;
                            }
                            break;
                        case "1":
                        case "2":
                        case "3":
                            // Statuses "1" to "3" share the manager screen, which receives the
                            // status parsed to an int, e.g. "2" becomes 2.
                            Intent intent4 = new Intent(activity, DefectDetailManagerActivity.class);
                            intent4.putExtra("intent_params_defect_id", defectId);
                            intent4.putExtra("intent_params_status", Integer.parseInt(status));
                            activity.startActivityForResult(intent4, 10);
                            break;
                        case "4":
                            // Status "4" opens the history screen without expecting a result.
                            Intent intent3 = new Intent(activity, DefectHistoryActivity.class);
                            intent3.putExtra("intent_params_defect_id", defectId);
                            activity.startActivity(intent3);
                            break;
                    }
                }
            }
        });
    }
}
