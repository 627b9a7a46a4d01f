/*
 * Tests the learner-card screen of MineStudyCardActivity against a shared SchoolServer that is
 * reset before every test, so each test starts from the server's seeded cards. A test logs in
 * through open, which writes a token and customer id into SharedPrefUtil before the activity is
 * built. It then drives the screen through Robolectric: it polls with waitFor until the
 * asynchronous loads arrive, finds showing dialogs with shown, which idles the main looper first,
 * and walks the province/city sheet with addressSheet and pick. Results are checked twice: on
 * screen, through fields, and in the stored card the server returns from learningCard.
 */
package com.quavolio.topedu.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.norlaza.lib.widget.timeSelect.WheelCurvedPickerTest.drag;
import static com.quavolio.topedu.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.widget.adress.CityInterface;
import com.norlaza.lib.widget.timeSelect.AbstractWheelPicker;
import com.quavolio.topedu.R;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import schoolserver.SchoolServer;

/** The learner card, opened as the Me tab opens it, against the replacement server's stored cards. */
@RunWith(RobolectricTestRunner.class)
public class MineStudyCardActivityTest {
    /**
     * The nine form views that fields joins, in this order. Every '|'-joined expectation in the
     * tests follows this order, so reordering or adding an id changes all of them.
     */
    private static final int[] FIELDS = {R.id.mine_info_study_card_name_et, R.id.mine_info_study_card_sex_tv,
            R.id.mine_info_study_card_date_of_birth_tv, R.id.mine_info_study_card_education_tv,
            R.id.mine_info_study_card_city_tv, R.id.mine_info_study_card_address_mail_address_et,
            R.id.mine_info_study_card_class_basis_tv, R.id.mine_info_study_card_marriage_tv,
            R.id.mine_info_study_card_job_state_tv};

    private SchoolServer server;
    private MineStudyCardActivity activity;

    @Before
    public void setUp() {
        server = SchoolServer.get();
        // The server instance is shared across tests, so reset removes changes made earlier, such
        // as a saved card, and the stored-card assertions hold in any test order.
        server.reset();
    }

    @Test
    public void theStoredCardShowsAndPickedValuesAreStoredAsCodes() {
        open("13800000001", 1);
        TextView sex = activity.findViewById(R.id.mine_info_study_card_sex_tv);
        // The card loads asynchronously. Waiting until the sex text is non-empty means the load
        // has been applied before all nine fields are read.
        waitFor(() -> sex.length() > 0);
        assertEquals("林晓|女|1995-03-08|本科|江苏省苏州市|苏州市姑苏区人民路1号|零基础|未婚|在职|", fields());

        // the sex wheel stands on its first entry, 男, and OK takes it (a tap before the
        // dictionary is in opens nothing)
        waitFor(() -> {
            // The tap sits inside the poll, so it is repeated on every round until a dialog
            // holding the wheel view is showing.
            activity.findViewById(R.id.mine_info_study_card_sex_rl).performClick();
            return shown(R.id.other_wheel_picker_view) != null;
        });
        // shown(R.id.tv_ok) finds the wheel dialog here because it is the only showing dialog; the
        // birthday dialog, which also has a tv_ok, is not open yet.
        shown(R.id.tv_ok).findViewById(R.id.tv_ok).performClick();

        activity.findViewById(R.id.mine_info_study_card_date_of_birth_rl).performClick();
        Dialog birthday = shown(R.id.year);
        // The assertion further down shows where these three drags end: 1992, January, day 1.
        drag((AbstractWheelPicker) birthday.findViewById(R.id.year), 2);
        drag((AbstractWheelPicker) birthday.findViewById(R.id.month), -20);
        drag((AbstractWheelPicker) birthday.findViewById(R.id.day), -40);
        birthday.findViewById(R.id.tv_ok).performClick();

        // One list serves both levels: after a province is tapped it refills with that province's
        // cities, which is why pick waits for the name before tapping.
        ListView places = addressSheet();
        pick(places, "广东省");
        pick(places, "深圳市");
        // The sex view shows its value followed by a space, and the city view shows the province
        // and city names run together.
        assertEquals("男 |1992-01-01|广东省深圳市", sex.getText() + "|"
                + text(R.id.mine_info_study_card_date_of_birth_tv) + "|" + text(R.id.mine_info_study_card_city_tv));

        activity.findViewById(R.id.mine_info_study_card_save_tv).performClick();
        // Save finishes the activity only after the card is stored, so isFinishing marks the point
        // where the server can be queried.
        waitFor(activity::isFinishing);
        JsonObject card = server.learningCard(1);
        // The server keeps codes, not the names the screen shows: the picked sex, date and place
        // are stored as codes, while education and course base keep the codes of the loaded card.
        assertEquals("SEX_M 1992-01-01 44 4403 UNDERGRADUATE_COURSE BASE_NO", card.get("sex").getAsString() + " "
                + card.get("birthday").getAsString() + " " + card.get("province").getAsString() + " "
                + card.get("city").getAsString() + " " + card.get("educationCode").getAsString() + " "
                + card.get("courseBase").getAsString());
    }

    @Test
    public void aUserWithoutACardSeesTheEmptyForm() {
        // Customer 2 has no stored card on the server.
        open("13800000002", 2);
        TextView sex = activity.findViewById(R.id.mine_info_study_card_sex_tv);
        int grey = ContextCompat.getColor(activity, R.color.color_999999);
        // An empty load leaves nothing to wait on by length. The grey hint colour on the sex view
        // marks that the empty card has been applied.
        waitFor(() -> sex.getCurrentTextColor() == grey);
        assertEquals("|||||||||", fields());
    }

    @Test
    public void anExpiredSessionOpensLoginAndLeavesTheFormEmpty() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors that reach no subscriber go into this list instead of the default handler, so the
        // empty-list check shows that the rejected session was handled inside the request chain.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // open is not used, because the token must be one the server rejects.
            SharedPrefUtil.put("token", "expired");
            activity = Robolectric.buildActivity(MineStudyCardActivity.class).setup().get();
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            waitFor(() -> app.peekNextStartedActivity() != null);
            // Idling after the start has been seen lets the remaining main-thread work run before
            // the form is checked.
            shadowOf(getMainLooper()).idle();
            assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
            assertEquals("|||||||||", fields());
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // The handler is global to RxJava; resetting it in finally keeps it from reaching
            // later tests even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aProvinceWithoutOneOfItsCitiesIsNotStored() {
        open("13800000001", 1);
        EditText name = activity.findViewById(R.id.mine_info_study_card_name_et);
        waitFor(() -> name.length() > 0);
        pick(addressSheet(), "广东省");
        // Dismissing the sheet after the province leaves the city unset.
        shown(R.id.address_selector).dismiss();
        activity.findViewById(R.id.mine_info_study_card_save_tv).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The rejected save never reached the server: the seeded province code is still stored.
        assertEquals("32", server.learningCard(1).get("province").getAsString());
    }

    @Test
    public void backWithAChangeAsksToSaveAndSavingKeepsTheCityNotPickedAgain() {
        open("13800000001", 1);
        EditText name = activity.findViewById(R.id.mine_info_study_card_name_et);
        waitFor(() -> name.length() > 0);
        // Only the name changes; the city row is never opened.
        name.setText("林小晓");
        activity.findViewById(R.id.back).performClick();
        // A changed field makes back ask before leaving; the sure button in that dialog saves.
        shown(R.id.item_updata_mine_study_card_dialog_sure_tv).findViewById(R.id.item_updata_mine_study_card_dialog_sure_tv).performClick();
        waitFor(activity::isFinishing);
        JsonObject card = server.learningCard(1);
        // The province and city codes loaded with the card are saved again unchanged, even though
        // no city was picked on this screen.
        assertEquals("林小晓 32 3205", card.get("name").getAsString() + " " + card.get("province").getAsString()
                + " " + card.get("city").getAsString());
    }

    private void open(String phone, int customerId) {
        // Both values must be in SharedPrefUtil before buildActivity, because the activity uses
        // them when it loads the card.
        SharedPrefUtil.put("token", server.tokenFor(phone));
        SharedPrefUtil.put("source_id", customerId);
        activity = Robolectric.buildActivity(MineStudyCardActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String fields() {
        StringBuilder all = new StringBuilder();
        for (int id : FIELDS) {
            // Every field is followed by '|', so an all-empty form gives exactly nine bars.
            all.append(text(id)).append('|');
        }
        return all.toString();
    }

    /** The showing dialog that holds the view, after the main loop has run (its wheels report where they stand); or null. */
    private static Dialog shown(int viewId) {
        // Idling first lets pending dialog shows and wheel layout run before the search.
        shadowOf(getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dialogs that were dismissed, so isShowing filters them
            // out; the first match wins.
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps the city row and waits for the province/city sheet; returns its list. */
    private ListView addressSheet() {
        activity.findViewById(R.id.mine_info_study_card_city_rl).performClick();
        waitFor(() -> shown(R.id.address_selector) != null);
        // The list is child 1 of the address_selector view, so a change to that widget's layout
        // breaks this cast.
        return (ListView) ((ViewGroup) shown(R.id.address_selector).findViewById(R.id.address_selector)).getChildAt(1);
    }

    /** Waits for the place in the selector's list and taps it. */
    private static void pick(ListView places, String name) {
        waitFor(() -> position(places, name) >= 0);
        int position = position(places, name);
        // performItemClick needs a row view, so the adapter builds one; the position also serves
        // as the item id.
        places.performItemClick(places.getAdapter().getView(position, null, places), position, position);
    }

    private static int position(ListView places, String name) {
        // A linear scan over the adapter's current items; the first item with an equal name wins,
        // and -1 means that name is not loaded yet.
        for (int i = 0; i < places.getAdapter().getCount(); i++) {
            if (((CityInterface) places.getAdapter().getItem(i)).getCityName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
