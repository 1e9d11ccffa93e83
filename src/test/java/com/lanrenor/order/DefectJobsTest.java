/*
 * Drives the defect screens through their real views against the in-process backend held by
 * WorkOrderJobsTest, borrowing that class's login, tab, row and picker helpers. A test seeds a
 * defect with addDefect, opens its screen from a list row with open, acts on the views, then reads
 * the backend store to check the new state and the last processing step. Every read or write of
 * the store is done inside synchronized on the store object, the same lock the shared helpers
 * take. The @After hook drops the rows added under the reserved id range, so tests do not see each
 * other's defects.
 */
package com.lanrenor.order;

import static com.lanrenor.order.WorkOrderJobsTest.addDefect;
import static com.lanrenor.order.WorkOrderJobsTest.click;
import static com.lanrenor.order.WorkOrderJobsTest.clickItem;
import static com.lanrenor.order.WorkOrderJobsTest.logIn;
import static com.lanrenor.order.WorkOrderJobsTest.ordersTab;
import static com.lanrenor.order.WorkOrderJobsTest.pick;
import static com.lanrenor.order.WorkOrderJobsTest.row;
import static com.lanrenor.order.WorkOrderJobsTest.state;
import static com.lanrenor.order.WorkOrderJobsTest.text;
import static com.lanrenor.order.WorkOrderJobsTest.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechRecognizer;
import com.lanrenor.AppTestSupport;
import com.lanrenor.MainActivity;
import com.lanrenor.common.push2.LocalDataStore;
import com.lanrenor.common.ui.ShowPictureActivity;
import com.lanrenor.common.widget.ConfirmDialog;
import com.lanrenor.common.widget.DeviceTypeSelectDialog;
import com.lanrenor.order.ui.CreateDefectActivity;
import com.lanrenor.order.ui.DefectDetailManagerActivity;
import com.lanrenor.order.ui.DefectDetailRejectActivity;
import com.lanrenor.order.ui.DefectHistoryActivity;
import com.lanrenor.order.ui.DefectOptionActivity;
import com.lanrenor.order.ui.VerifyDefectActivity;
import com.lanrenor.order.ui.WorkOrderFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import backend.Store;
import library.speech.SpeechResources;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The defect screens, each reached from the app's start: log in, the work-orders tab, then a new
 * defect or a defect's row.
 */
@RunWith(RobolectricTestRunner.class)
public class DefectJobsTest {

    @BeforeClass
    public static void startBackend() {
        // Reuses the shared backend field of WorkOrderJobsTest, so it is set even when this class
        // runs on its own.
        WorkOrderJobsTest.startBackend();
    }

    @After
    public void dropAddedDefects() {
        // Removes defects, inspections and tracks at or above the ids addDefect and addInspection
        // hand out.
        WorkOrderJobsTest.dropAdded();
    }

    /** Logs in, taps the row of that type in the given list tab and starts the screen it opens. */
    static <T extends Activity> T open(String user, String password, int listTab, String type) throws Exception {
        // The type the caller assigns the result to must be the screen that row actually opens.
        MainActivity main = logIn(user, password);
        WorkOrderFragment tab = ordersTab(main);
        click(tab.getView().findViewById(listTab));
        // Waits first because row() returns null until the list has loaded that row.
        waitForRow(tab, type, true);
        // Clicking the row only queues the start; startNext then creates the queued screen.
        click(row(tab, type));
        return AppTestSupport.startNext(main);
    }

    static void restart(Activity screen) {
        // Stopping and starting the screen again lets it reload after a child screen changed the
        // defect, as the waits that follow each call expect.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(screen);
        // Idles so work queued by onStart runs before the caller looks at the views.
        AppTestSupport.idle();
    }

    static JsonObject defect(String id) {
        synchronized (WorkOrderJobsTest.backend.store()) {
            // Copies under the lock so the caller reads a snapshot later backend writes cannot
            // change; it assumes the row exists, while state() is the read that tolerates a
            // missing one.
            return WorkOrderJobsTest.backend.store().findOne("defects", "defectId", id).deepCopy();
        }
    }

    static JsonObject lastStep(String id) {
        // The last entry of processData is the most recent step; an empty array would throw here.
        JsonArray steps = defect(id).getAsJsonArray("processData");
        return steps.get(steps.size() - 1).getAsJsonObject();
    }

    @Test
    public void createADefectWithVoiceAndPhoto() throws Exception {
        // Granting these up front keeps the album, camera and voice paths from stopping on
        // permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = logIn("admin", "Admin@123");
        // The stations tab, shown first, keeps the stations in the local store.
        AppTestSupport.waitUntil(() -> new LocalDataStore().getAllStations().size() == 3);
        click(ordersTab(main).getView().findViewById(OrderResources.Id.btn_create_defect));
        // The create button only queues the activity start, which startNext turns into a live
        // screen.
        CreateDefectActivity create = AppTestSupport.startNext(main);

        // Each layout_for_select_* opens a child screen; pick starts it, runs the choice there and
        // hands its result back to this screen.
        click(create.findViewById(OrderResources.Id.layout_for_select_power_station));
        pick(create, menu -> clickItem(menu.findViewById(OrderResources.id.lv_menu), "东山光伏电站"));
        click(create.findViewById(OrderResources.Id.layout_for_select_device_type));
        pick(create, menu -> clickItem(menu.findViewById(OrderResources.id.lv_menu), "汇流箱"));
        click(create.findViewById(OrderResources.Id.layout_for_select_device_name));
        // The device-name list opens as a dialog once its data arrives, so the test waits for it
        // before confirming.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DeviceTypeSelectDialog);
        click(ShadowDialog.getLatestDialog().findViewById(com.lanrenor.R.id.button_ok));
        // Expands group 0 and picks its second child: the packed child position is turned into a
        // flat list position because performItemClick works on flat positions; that child's name
        // is the defectTypeName checked at the end.
        WorkOrderJobsTest.ScreenAction<Activity> chooseType = types -> {
            ExpandableListView list = types.findViewById(OrderResources.Id.expand_list);
            AppTestSupport.waitUntil(() -> list.getExpandableListAdapter() != null);
            list.expandGroup(0);
            int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
            click(types.findViewById(OrderResources.Id.button_commit));
        };
        click(create.findViewById(OrderResources.Id.layout_for_select_bug_type));
        pick(create, chooseType);
        click(create.findViewById(OrderResources.Id.layout_for_select_bug_level));
        pick(create, menu -> clickItem(menu.findViewById(OrderResources.id.lv_menu), "B级"));
        // With station, device, type and level chosen, next stays off while the description and
        // photo are missing.
        assertFalse(create.findViewById(OrderResources.Id.button_next_step).isEnabled());

        click(create.findViewById(OrderResources.Id.button_to_speech1));
        // The voice dialog: the first press starts listening, queueResult feeds the recognizer a
        // result in its ws/cw/w JSON shape, the second press ends it and OK puts the recognized
        // words into the description.
        Dialog speech = ShadowDialog.getLatestDialog();
        click(speech.findViewById(SpeechResources.ViewIds.button_speech));
        SpeechRecognizer.queueResult("{\"ws\":[{\"cw\":[{\"w\":\"熔断器烧毁\"}]}]}");
        click(speech.findViewById(SpeechResources.ViewIds.button_speech));
        click(speech.findViewById(SpeechResources.ViewIds.button_ok));
        click(create.findViewById(OrderResources.Id.button_get_picture1));
        // From the album: the picker hands back the chosen files' paths.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The album intent is kept so the result below can be delivered against it.
        Intent album = shadowOf(create).getNextStartedActivity();
        // A real 40x40 JPEG is written to the cache so the screen has an actual file to read and
        // upload.
        File photo = new File(create.getCacheDir(), "defect.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's result carries the chosen paths under extra_result_selection_path, here a
        // single photo.
        shadowOf(create).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        AdapterView<?> photos = create.findViewById(OrderResources.Id.gv_get_picture_submit);
        // The photo grid fills once the result is handled; with description and photo present,
        // next turns on.
        AppTestSupport.waitUntil(() -> photos.getAdapter().getCount() == 1);
        assertTrue(create.findViewById(OrderResources.Id.button_next_step).isEnabled());

        // A device type chosen again drops the defect type chosen under the old one.
        click(create.findViewById(OrderResources.Id.layout_for_select_device_type));
        // Choosing the same device type again still clears the defect type and device, which is
        // why next turns off and the type is picked anew.
        pick(create, menu -> clickItem(menu.findViewById(OrderResources.id.lv_menu), "汇流箱"));
        click(create.findViewById(OrderResources.Id.layout_for_select_device_name));
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DeviceTypeSelectDialog);
        click(ShadowDialog.getLatestDialog().findViewById(com.lanrenor.R.id.button_ok));
        assertFalse(create.findViewById(OrderResources.Id.button_next_step).isEnabled());
        click(create.findViewById(OrderResources.Id.layout_for_select_bug_type));
        pick(create, chooseType);

        // The next step shows the handling-opinion page on the same screen.
        click(create.findViewById(OrderResources.Id.button_next_step));
        // A common phrase fills the handling opinion.
        ViewGroup phrases = create.findViewById(OrderResources.Id.text_common_language);
        // The child at index 1 is the phrase that becomes the opinion checked below with its label
        // prefix.
        click(phrases.getChildAt(1));
        click(create.findViewById(OrderResources.Id.button_commit));
        // The screen finishes only after the submission is done, so the store can be read after
        // this wait.
        AppTestSupport.waitUntil(create::isFinishing);

        JsonObject made;
        // The new defect's id comes from the backend, not addDefect, so the id-range cleanup may
        // not catch it; it is found by its description, copied and removed in one locked step.
        synchronized (WorkOrderJobsTest.backend.store()) {
            made = WorkOrderJobsTest.backend.store().findOne("defects", "defectDescribe", "熔断器烧毁").deepCopy();
            WorkOrderJobsTest.backend.store().remove("defects", WorkOrderJobsTest.backend.store().findOne("defects", "defectDescribe", "熔断器烧毁"));
        }
        assertEquals("101-CB-01", Store.str(made, "deviceCode"));
        assertEquals("熔断器熔断", Store.str(made, "defectTypeName"));
        // Level B is stored as "2", and a new defect starts in state "1".
        assertEquals("2", Store.str(made, "defectLevel"));
        assertEquals("1", Store.str(made, "defectStatus"));
        // The uploaded photo's stored path is expected to contain "/files/".
        assertTrue(Store.str(made, "photoAddress").contains("/files/"));
        // The opinion goes into the first processing step, prefixed by its label.
        assertEquals("处理意见：需停电后检修", Store.str(made.getAsJsonArray("processData").get(0).getAsJsonObject(), "defectProposal"));
    }

    @Test
    public void aNewDefectNeedsItsStationFirstAndSendsNothingIncomplete() throws Exception {
        MainActivity main = logIn("admin", "Admin@123");
        click(ordersTab(main).getView().findViewById(OrderResources.Id.btn_create_defect));
        CreateDefectActivity create = AppTestSupport.startNext(main);
        // A device type picked before any station gives a toast and opens nothing.
        click(create.findViewById(OrderResources.Id.layout_for_select_device_type));
        assertEquals("请先选择电站", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(OrderResources.Id.edit_bug_detail_bug_desc)).setText("只有描述");
        assertFalse(create.findViewById(OrderResources.Id.button_next_step).isEnabled());
        // Nothing was started: no picker for the device type and no next step for a description
        // alone.
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void detailLeadsToReviewThenHandling() throws Exception {
        // A state "1" defect dated now sits in the today list, where the admin can review it.
        String id = addDefect("2001", "详情待审核", "1", "李娜");
        DefectDetailManagerActivity detail = open("admin", "Admin@123", OrderResources.Id.tv_tab_today, "详情待审核");
        // The type line reads "parent type-type", so only its end is matched.
        AppTestSupport.waitUntil(() -> text(detail.findViewById(OrderResources.Id.text_defect_type)).endsWith("详情待审核"));
        RecyclerView history = detail.findViewById(OrderResources.Id.list_option_history);
        // The step to come ("审核工单") follows the steps taken.
        assertEquals(2, history.getAdapter().getItemCount());

        // For a state "1" defect the action opens the review screen.
        click(detail.findViewById(OrderResources.Id.menu_do));
        VerifyDefectActivity verify = AppTestSupport.startNext(detail);
        click(verify.findViewById(OrderResources.id.radio_three_day));
        ((EditText) verify.findViewById(OrderResources.id.edit_verify_desc)).setText("尽快处理");
        click(verify.findViewById(OrderResources.id.button_commit));
        AppTestSupport.waitUntil(verify::isFinishing);
        // Approving moves the defect from state "1" to "2" and adds a step whose proposal carries
        // the review label.
        assertEquals("2", state("defects", "defectId", id, "defectStatus"));
        assertEquals("审核意见：尽快处理", Store.str(lastStep(id), "defectProposal"));

        // Back on the detail after the review, the history grows by one entry, from 2 to 3.
        restart(detail);
        AppTestSupport.waitUntil(() -> history.getAdapter().getItemCount() == 3);
        // At state "2" the same action opens the handling screen instead.
        click(detail.findViewById(OrderResources.Id.menu_do));
        DefectOptionActivity option = AppTestSupport.startNext(detail);
        click(option.findViewById(OrderResources.Id.radio_option_ok));
        ((EditText) option.findViewById(OrderResources.Id.edit_bug_detail_handing_options)).setText("更换熔断器");
        ((EditText) option.findViewById(OrderResources.Id.edit_defect_reason)).setText("过流");
        click(option.findViewById(OrderResources.Id.button_commit));
        AppTestSupport.waitUntil(option::isFinishing);
        // Handling moves the defect to state "3" and stores the typed cause in the new step's
        // reasonDesc.
        assertEquals("3", state("defects", "defectId", id, "defectStatus"));
        assertEquals("过流", Store.str(lastStep(id), "reasonDesc"));
        restart(detail);
        // Once handled, the detail offers this user no further action.
        AppTestSupport.waitUntil(() -> detail.findViewById(OrderResources.Id.menu_do).getVisibility() == View.GONE);
    }

    @Test
    public void theDetailMenuFollowsStateAndRight() throws Exception {
        // A state "1" defect created by another user: the worker lacks the review right, so the
        // menu stays hidden.
        addDefect("2001", "无审核权限", "1", "张伟");
        DefectDetailManagerActivity detail = open("worker", "Worker@123", OrderResources.Id.tv_tab_all, "无审核权限");
        AppTestSupport.waitUntil(() -> text(detail.findViewById(OrderResources.Id.text_defect_type)).endsWith("无审核权限"));
        assertEquals(View.GONE, detail.findViewById(OrderResources.Id.menu_do).getVisibility());
        // A state "2" defect is one the worker may handle, so the menu appears.
        addDefect("2004", "可以处理", "2", "张伟");
        DefectDetailManagerActivity executing = open("worker", "Worker@123", OrderResources.Id.tv_tab_today, "可以处理");
        AppTestSupport.waitUntil(() -> executing.findViewById(OrderResources.Id.menu_do).getVisibility() == View.VISIBLE);
    }

    @Test
    public void reviewNeedsAReasonToRejectAndAFreshVersion() throws Exception {
        String id = addDefect("2001", "审核规则", "1", "李娜");
        DefectDetailManagerActivity detail = open("admin", "Admin@123", OrderResources.Id.tv_tab_today, "审核规则");
        AppTestSupport.waitUntil(() -> text(detail.findViewById(OrderResources.Id.text_defect_type)).endsWith("审核规则"));
        click(detail.findViewById(OrderResources.Id.menu_do));
        VerifyDefectActivity verify = AppTestSupport.startNext(detail);
        // Choosing reject turns commit off until a reason is typed.
        click(verify.findViewById(OrderResources.id.radio_refuse));
        assertFalse(verify.findViewById(OrderResources.id.button_commit).isEnabled());
        ((EditText) verify.findViewById(OrderResources.id.edit_verify_desc)).setText("描述不清");
        assertTrue(verify.findViewById(OrderResources.id.button_commit).isEnabled());

        // The store's version changes after the screen loaded the defect, so the commit below is
        // expected to be refused.
        synchronized (WorkOrderJobsTest.backend.store()) {
            WorkOrderJobsTest.backend.store().findOne("defects", "defectId", id).addProperty("version", "7");
        }
        click(verify.findViewById(OrderResources.id.button_commit));
        // The refusal shows a ConfirmDialog while the state stays "1" and the screen stays open.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", state("defects", "defectId", id, "defectStatus"));
        assertFalse(verify.isFinishing());
    }

    @Test
    public void aRejectedDefectIsEditedAndSentAgainOrDeleted() throws Exception {
        // State "0" is a defect sent back; its row opens the screen that shows the rejection
        // reason and lets the text be edited.
        String id = addDefect("2003", "被驳回可改", "0", "张伟");
        DefectDetailRejectActivity reject = open("admin", "Admin@123", OrderResources.Id.tv_tab_today, "被驳回可改");
        // The reason shown is the text of the last processing step of the seeded defect.
        AppTestSupport.waitUntil(() -> text(reject.findViewById(OrderResources.Id.text_verify_refuse_reason)).equals("缺少现场照片"));
        ((EditText) reject.findViewById(OrderResources.Id.edit_bug_detail_bug_desc)).setText("油温85度，已拍照");
        click(reject.findViewById(OrderResources.Id.button_commit));
        AppTestSupport.waitUntil(reject::isFinishing);
        // Sending again returns the defect to state "1", saves the new description and adds a step
        // with flowCode "31".
        assertEquals("1", state("defects", "defectId", id, "defectStatus"));
        assertEquals("油温85度，已拍照", state("defects", "defectId", id, "defectDescribe"));
        assertEquals("31", Store.str(lastStep(id), "flowCode"));

        String other = addDefect("2003", "被驳回删除", "0", "张伟");
        DefectDetailRejectActivity delete = open("admin", "Admin@123", OrderResources.Id.tv_tab_today, "被驳回删除");
        AppTestSupport.waitUntil(() -> text(delete.findViewById(OrderResources.Id.text_verify_refuse_reason)).length() > 0);
        // Delete asks for confirmation; OK removes the row, so state() returns null.
        click(delete.findViewById(OrderResources.Id.button_delete));
        click(ShadowDialog.getLatestDialog().findViewById(com.lanrenor.R.id.button_ok));
        AppTestSupport.waitUntil(delete::isFinishing);
        assertNull(state("defects", "defectId", other, "defectStatus"));
    }

    /** A rejected defect whose last step has no text opens with no reason shown and nothing to save. */
    @Test
    public void aRejectedDefectWithoutAReasonStillOpens() throws Exception {
        // The reason is stripped from the store's last step before the screen loads it.
        String id = addDefect("2003", "没有驳回原因", "0", "张伟");
        synchronized (WorkOrderJobsTest.backend.store()) {
            JsonArray steps = WorkOrderJobsTest.backend.store().findOne("defects", "defectId", id).getAsJsonArray("processData");
            steps.get(steps.size() - 1).getAsJsonObject().remove("defectProposal");
        }
        DefectDetailRejectActivity reject = open("admin", "Admin@123", OrderResources.Id.tv_tab_today, "没有驳回原因");
        // The loaded description marks that the defect data has arrived.
        AppTestSupport.waitUntil(() -> text(reject.findViewById(OrderResources.Id.edit_bug_detail_bug_desc)).equals("箱变油温偏高"));
        // Idles once more so any remaining queued work runs before the empty reason is checked.
        AppTestSupport.idle();
        assertEquals("", text(reject.findViewById(OrderResources.Id.text_verify_refuse_reason)));
        // Back leaves at once: with nothing edited, there is nothing to save.
        reject.onBackPressed();
        assertTrue(reject.isFinishing());
    }

    @Test
    public void historyShowsADoneDefectReadOnly() throws Exception {
        // A state "4" defect is done, shown only in the history and all lists, and its row opens
        // the read-only history screen.
        addDefect("2005", "已完成的缺陷", "4", "李娜");
        DefectHistoryActivity history = open("admin", "Admin@123", OrderResources.Id.tv_tab_all, "已完成的缺陷");
        RecyclerView steps = history.findViewById(OrderResources.Id.history_process);
        // The seeded steps of this defect fill five entries in the step list.
        AppTestSupport.waitUntil(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 5);
        assertEquals("B级", text(history.findViewById(OrderResources.Id.des_order_item)));
        // The history layout has no commit button at all, so findViewById gives null.
        assertNull(history.findViewById(OrderResources.Id.button_commit));
    }

    @Test
    public void defectPicturesOpenFullScreen() throws Exception {
        String id = addDefect("2001", "带照片的缺陷", "1", "李娜");
        synchronized (WorkOrderJobsTest.backend.store()) {
            // photoAddress holds a comma-separated list; "a.jpg,b.jpg" gives two pictures.
            WorkOrderJobsTest.backend.store().findOne("defects", "defectId", id).addProperty("photoAddress", "a.jpg,b.jpg");
        }
        DefectDetailManagerActivity detail = open("admin", "Admin@123", OrderResources.Id.tv_tab_today, "带照片的缺陷");
        AdapterView<?> photos = detail.findViewById(OrderResources.Id.gv_picture);
        AppTestSupport.waitUntil(() -> photos.getAdapter().getCount() == 2);
        // Tapping position 1 opens the full-screen viewer with all the paths, the tapped one,
        // b.jpg, at index 1.
        photos.performItemClick(null, 1, 1);
        Intent shown = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowPictureActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("b.jpg", shown.getStringArrayListExtra("pictures").get(1));
    }
}
