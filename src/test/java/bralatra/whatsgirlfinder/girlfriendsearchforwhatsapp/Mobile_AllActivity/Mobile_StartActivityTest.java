/*
 * Drives Mobile_StartActivity under Robolectric and checks what a user can see of it: the form
 * views, the order in which create rejects empty fields, the contact batch and SharedPreferences
 * counters that create writes, the alert that then opens WhatsApp or its store page, the delete
 * query, and back finishing the activity. Each test gets a fresh activity from start(). The
 * helpers create, press and finishTasks handle the timing: create's work ends when its progress
 * dialog closes, and alert clicks arrive through the main looper, so assertions only follow
 * idling.
 */
package bralatra.whatsgirlfinder.girlfriendsearchforwhatsapp.Mobile_AllActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver.DeleteStatement;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import bralatra.whatsgirlfinder.girlfriendsearchforwhatsapp.R;

@RunWith(RobolectricTestRunner.class)
public class Mobile_StartActivityTest {
    private Mobile_StartActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the views are attached and isShown can pass.
        activity = Robolectric.buildActivity(Mobile_StartActivity.class).setup().get();
    }

    @Test
    public void launcherStartsTheFormScreen() {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // The package's launch intent must resolve to this activity, so the manifest has to
        // declare it as the launcher.
        assertEquals(Mobile_StartActivity.class.getName(), launch.getComponent().getClassName());
        for (int view : new int[] {R.id.radio_male, R.id.radio_female, R.id.edit_countrycode, R.id.edit_number,
                R.id.edit_number_of_contacts, R.id.btn_create, R.id.delete, R.id.hscrollContainer}) {
            // isShown is true only when the view and every ancestor are visible.
            assertTrue(activity.findViewById(view).isShown());
        }
    }

    @Test
    public void createRefusesEmptyFieldsInOrder() {
        // Each click fills one more field, so the toast names the first empty field in the order
        // country code, phone number, contact count.
        activity.create.performClick();
        assertEquals("Please Enter Country Code", ShadowToast.getTextOfLatestToast());
        activity.countrycode.setText("91");
        activity.create.performClick();
        assertEquals("Please Enter Phone number", ShadowToast.getTextOfLatestToast());
        activity.number.setText("9000000000");
        activity.create.performClick();
        assertEquals("Please Enter number of contacts to create", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createWritesNumberedContactsAndGoesOnFromThere() throws Exception {
        create("3");
        // With code 91 and number 9000000000, the last contact of three is numbered 3, and its
        // phone is +91 followed by 9000000000 + 3 = 9000000003.
        assertLastContact("~GirlFriend-3", "+919000000003");
        SharedPreferences save = activity.getSharedPreferences("SAVE", Context.MODE_PRIVATE);
        // SAVED holds 4, the next index after writing 1 to 3, and the full number +919000000000
        // maps to the count 3.
        assertEquals(4, save.getInt("SAVED", 0));
        assertEquals(3, save.getInt("+919000000000", 0));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Contacts Created Successfully, open whatsapp and Find new Contacts.",
                shadowOf(alert).getMessage().toString());

        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(alert.isShowing());
        // The negative button only dismisses the alert and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        create("1");
        // The second run continues from SAVED, so a single contact becomes number 4 rather than 1.
        assertLastContact("~GirlFriend-4", "+919000000004");
    }

    @Test
    public void openStartsWhatsAppOrElseItsStorePage() throws Exception {
        create("1");
        press(AlertDialog.BUTTON_POSITIVE);
        // Robolectric's package manager has no com.whatsapp yet, so the positive button shows a
        // toast and opens the market details page instead.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.whatsapp"), market.getData());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(whatsapp);
        // An activity with a MAIN/LAUNCHER filter gives com.whatsapp a launch intent, so the next
        // positive press starts that component.
        packages.addIntentFilterForActivity(whatsapp, launcher);
        create("1");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(whatsapp, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void deleteRemovesTheGirlFriendContacts() throws Exception {
        activity.delete.performClick();
        finishTasks();
        List<DeleteStatement> deletes = shadowOf(activity.getContentResolver()).getDeleteStatements();
        // Deletion is one statement on raw contacts, and the LIKE wildcard % matches every display
        // name that begins with ~GirlFriend-.
        assertEquals(1, deletes.size());
        assertEquals(RawContacts.CONTENT_URI, deletes.get(0).getUri());
        assertEquals("display_name like ?", deletes.get(0).getWhere());
        assertArrayEquals(new String[] {"~GirlFriend-%"}, deletes.get(0).getSelectionArgs());
        assertEquals("Contacts Deleted Successfully...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFinishes() {
        activity.onBackPressed();
        // Back must finish the activity rather than leave it open.
        assertTrue(activity.isFinishing());
    }

    private void create(String contacts) throws InterruptedException {
        activity.countrycode.setText("91");
        activity.number.setText("9000000000");
        activity.numberofcontacts.setText(contacts);
        activity.create.performClick();
        // Assertions on the batch or the alert are only valid after the progress dialog has
        // closed.
        finishTasks();
    }

    /** Presses a button of the result alert; the alert hands the click on through the main looper. */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, on the main looper, until the job's AsyncTask has closed its progress dialog. */
    private static void finishTasks() throws InterruptedException {
        Dialog progress = ShadowDialog.getLatestDialog();
        // Checking first means a create that never showed its dialog fails here instead of
        // skipping the wait.
        assertTrue(progress.isShowing());
        // Polls at most 1000 times 10 ms, about 10 seconds; if the dialog is still open, the loop
        // just ends and the later assertions fail.
        for (int i = 0; i < 1000 && progress.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The last contact's batch: a raw contact, its structured name and its mobile phone row. */
    private void assertLastContact(String name, String phone) {
        List<ContentProviderOperation> ops = shadowOf(activity.getApplicationContext().getContentResolver())
                .getContentProviderOperations(ContactsContract.AUTHORITY);
        // The name and phone rows refer back to the raw contact's id, and resolving them against
        // this fake result for operation 0 fills that id in, so their values can be read.
        ContentProviderResult[] rawContact = {new ContentProviderResult(Uri.withAppendedPath(RawContacts.CONTENT_URI, "1"))};
        // Operations are read by index, so the order must be the raw contact insert, then the name
        // row, then the phone row.
        assertEquals(3, ops.size());
        assertEquals(RawContacts.CONTENT_URI, ops.get(0).getUri());
        ContentValues nameRow = ops.get(1).resolveValueBackReferences(rawContact, 1);
        assertEquals(StructuredName.CONTENT_ITEM_TYPE, nameRow.getAsString(ContactsContract.Data.MIMETYPE));
        assertEquals(name, nameRow.getAsString(StructuredName.DISPLAY_NAME));
        ContentValues phoneRow = ops.get(2).resolveValueBackReferences(rawContact, 2);
        assertEquals(phone, phoneRow.getAsString(Phone.NUMBER));
        // The type is stored as an Integer and unboxed so it can be compared with the int
        // constant.
        assertEquals(Phone.TYPE_MOBILE, (int) phoneRow.getAsInteger(Phone.TYPE));
    }
}
