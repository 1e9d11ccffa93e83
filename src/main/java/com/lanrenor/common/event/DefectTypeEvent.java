/*
 * Wraps defect types in an event and flattens a two-level list. The constructor keeps only
 * second-level entries whose own list is non-empty. For example, a top entry holding B (list [x])
 * and C (empty list) yields just [B].
 */
package com.lanrenor.common.event;

import com.lanrenor.common.net.response.BeanForDefectType;

import java.util.ArrayList;
import java.util.List;

public class DefectTypeEvent extends BaseEvent {
    public List<BeanForDefectType> defectTypes;

    public DefectTypeEvent(List<BeanForDefectType> defectTypes, int eventId) {
        filterDefectTypes(defectTypes);
        this.eventId = eventId;
    }

    private void filterDefectTypes(List<BeanForDefectType> defectTypes) {

        // The field is still null when the constructor calls this, so filtering always runs once.
        // A later call would return at once.
        if (this.defectTypes == null) {
            this.defectTypes = new ArrayList<>();
        } else {
            return;
        }

        // The argument must be non-null, since iterating a null list throws NullPointerException.
        // Null top entries and null inner lists are skipped.
        for (BeanForDefectType tmpType : defectTypes) {
            if (tmpType != null && tmpType.list != null) {
                for (BeanForDefectType bean : tmpType.list) {
                    if (bean != null && bean.list != null && bean.list.size() != 0) {
                        this.defectTypes.add(bean);
                    }
                }
            }
        }
    }
}
