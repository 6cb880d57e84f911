/*
 * Robolectric tests of MainActivity that fake mobile and Wi-Fi states, build the activity, then
 * check the connection code left in the static isConnected, the delayed start of IntroActivity,
 * the no-connection alert and the back-key close prompt. Every test goes through start, which sets
 * both network states and clears isConnected first, since that static field outlives each
 * activity.
 */
package com.drarilia.skycall;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.net.NetworkInfo.State.CONNECTED;
import static android.net.NetworkInfo.State.DISCONNECTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.view.KeyEvent;
import com.google.firebase.iid.FirebaseInstanceId;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A null mobile state removes the mobile NetworkInfo altogether rather than marking it
     * disconnected, so the activity sees no mobile network at all.
     */
    private static MainActivity start(State mobile, State wifi) {
        ConnectivityManager cm =
                RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (mobile == null) shadowOf(cm).setNetworkInfo(TYPE_MOBILE, null);
        else shadowOf(cm.getNetworkInfo(TYPE_MOBILE)).setConnectionStatus(mobile);
        shadowOf(cm.getNetworkInfo(TYPE_WIFI)).setConnectionStatus(wifi);
        MainActivity.isConnected = null;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void opensIntroWithPushIdAfter500ms() {
        for (State mobile : new State[] {CONNECTED, DISCONNECTED, null}) {
            // Wi-Fi is always the opposite of mobile, so CONNECTED gives 'M', and DISCONNECTED or
            // null mobile gives 'W' below.
            MainActivity main = start(mobile, mobile == CONNECTED ? DISCONNECTED : CONNECTED);
            ShadowActivity shadow = shadowOf(main);
            assertEquals(mobile == CONNECTED ? 'M' : 'W', (char) MainActivity.isConnected);
            // Nothing has started before the looper advances, so the launch must be posted with a
            // delay.
            assertNull(shadow.getNextStartedActivity());
            // Runs tasks posted within the next 500 ms, which must include the intro launch.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadow.getNextStartedActivity();
            assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(FirebaseInstanceId.getInstance().getToken(), next.getStringExtra("pushid"));
            // The enter and exit animations must be the two fade resources set when leaving.
            assertEquals(R.xml.mainfadein, shadow.getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.xml.mainfadeout, shadow.getPendingTransitionExitAnimationResourceId());
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void noConnectionAlertsAndStays() {
        MainActivity main = start(DISCONNECTED, DISCONNECTED);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Both networks down gives 'N', and the alert must already be showing once setup returns.
        assertEquals('N', (char) MainActivity.isConnected);
        assertEquals("Internet is disable", shadowOf(alert).getMessage());
        // Even after the 500 ms delay nothing starts and the activity stays open.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        alert.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void backAsksBeforeClosing() {
        MainActivity main = start(DISCONNECTED, DISCONNECTED);
        // Negative runs first on the same activity, so the second back press still reaches an open
        // activity; only the positive button may finish it.
        for (int button : new int[] {BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Close", shadowOf(dialog).getTitle());
            assertEquals("앱을 종료 하시겠습니까?", shadowOf(dialog).getMessage());
            dialog.getButton(button).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals(button == BUTTON_POSITIVE, main.isFinishing());
        }
    }
}
