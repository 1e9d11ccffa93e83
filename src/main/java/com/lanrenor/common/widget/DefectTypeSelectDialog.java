/*
 * A dialog with two linked wheels for choosing a defect type: the first lists top-level types and
 * the second lists the children of the chosen one. OK hands the child's id and a combined name to
 * the confirm listener. The constructor sizes the window, inflates and binds the content, fills
 * the wheels and then attaches the wheel listeners. Those listeners keep selectedFirstIndex and
 * selectedSecondIndex current, with -1 meaning there is no valid choice. Dismissing, by either OK
 * or Cancel, also notifies the optional dismiss listener.
 */
package com.lanrenor.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrenor.common.R2;
import com.lanrenor.common.ResourceIds;
import com.lanrenor.common.net.response.BeanForDefectType;

import java.util.ArrayList;
import java.util.List;

public class DefectTypeSelectDialog extends Dialog {

    @BindView(R2.id.wheel_view_1)
    WheelViewForDefect wheelView1;

    @BindView(R2.id.wheel_view_2)
    WheelViewForDefect wheelView2;

    private OnConfirmListener confirmListener;
    private OnDismissListener dismissListener;
    private List<BeanForDefectType> defectTypes;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private int selectedTypeId = -1;

    public DefectTypeSelectDialog(Context context, List<BeanForDefectType> defectTypes, int themeResId) {
        super(context, themeResId);

        this.defectTypes = defectTypes;

        setupWindow();
    }

    @OnClick({R2.id.button_ok, R2.id.button_cancel})
    public void onButtonClick(View view) {
        int id = view.getId();

        if (id == ResourceIds.Id.button_ok) {
            // Without a valid pair, OK does nothing and the dialog stays open, for example when
            // the chosen first-level type has an empty child list.
            if (selectedFirstIndex == -1 || selectedSecondIndex == -1) {
                return;
            }

            if (confirmListener != null) {
                // The name joins parent and child with a hyphen: a parent "Wall" and a child
                // "Crack" give "Wall-Crack".
                confirmListener.onConfirm(defectTypes.get(selectedFirstIndex).list.get(selectedSecondIndex).id,defectTypes.get(selectedFirstIndex).name + "-" +defectTypes.get(selectedFirstIndex).list.get(selectedSecondIndex).name);
            }

            dismiss();
        } else if (id == ResourceIds.Id.button_cancel) {
            dismiss();
        }
    }

    private void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Full screen width, with the height wrapping the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setupView();
        setupListeners();
    }

    private void setupView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View content = inflater.inflate(ResourceIds.Layout.dialog_for_defect_type, null);
        setContentView(content);
        // Binding needs the content set first, because it looks up the wheels and buttons inside
        // it.
        ButterKnife.bind(this);
        wheelView1.setGravity(Gravity.CENTER);
        wheelView2.setGravity(Gravity.CENTER);


        setupWheelData();
    }

    private void setupWheelData() {
        wheelView1.setData(toNameList(defectTypes));
        // Both wheels start at index 0, so defectTypes needs at least one entry. If the first type
        // has no children, the second index is left at -1.
        selectedFirstIndex = 0;
        wheelView1.setDefault(selectedFirstIndex);
        wheelView2.setData(toNameList(defectTypes.get(0).list));
        selectedSecondIndex = 0;
        wheelView2.setDefault(selectedSecondIndex);
        if (defectTypes.get(0).list.isEmpty()) {
            selectedSecondIndex = -1;
        }
    }

    private List<String> toNameList(List<BeanForDefectType> defectTypes) {
        List<String> list = new ArrayList<>();
        for (BeanForDefectType defectType : defectTypes) {
            list.add(defectType.name);
        }

        return list;
    }

    private void setupListeners() {

        wheelView1.setOnSelectListener(new WheelViewForDefect.OnSelectListener() {
            @Override
            public void onSelected(int index, String item) {
                // An index past the end of the list, or a null entry, invalidates both levels and
                // blocks OK until a valid first-level type is picked.
                if (index >= defectTypes.size()) {
                    selectedFirstIndex = -1;
                    selectedSecondIndex = -1;
                    return;
                }
                if (defectTypes.get(index) == null) {
                    selectedFirstIndex = -1;
                    selectedSecondIndex = -1;
                    return;
                }
                selectedFirstIndex = index;
                // The second wheel is refilled for the new parent and reset to its first child,
                // since the old index belongs to another list.
                wheelView2.setData(toNameList(defectTypes.get(selectedFirstIndex).list));
                selectedSecondIndex = 0;
                wheelView2.setDefault(selectedSecondIndex);
                if (defectTypes.get(selectedFirstIndex).list.isEmpty()) {
                    selectedSecondIndex = -1;
                }
            }

            @Override
            public void onScrolling(int index, String item) {
            }
        });

        wheelView2.setOnSelectListener(new WheelViewForDefect.OnSelectListener() {
            @Override
            public void onSelected(int index, String item) {
                // The bounds are checked against the child list of the currently selected
                // first-level type.
                if (index >= defectTypes.get(selectedFirstIndex).list.size()) {
                    selectedSecondIndex = -1;
                    return;
                }
                if (defectTypes.get(selectedFirstIndex).list.get(index) == null) {
                    selectedSecondIndex = -1;
                    return;
                }
                selectedSecondIndex = index;
                selectedTypeId = defectTypes.get(selectedFirstIndex).list.get(selectedSecondIndex).id;
            }

            @Override
            public void onScrolling(int index, String item) {
            }
        });
    }


    @Override
    public void dismiss() {
        // The listener runs after the window is dismissed, for both OK and Cancel.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Overloads Dialog's own setter; this one takes the dialog's nested interface, not
     * DialogInterface.OnDismissListener.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(int typeId, String typeName);
    }

    public interface OnDismissListener {
        void onDismiss();
    }


}
