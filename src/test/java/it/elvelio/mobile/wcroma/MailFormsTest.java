/*
 * Robolectric tests drive the Info and AggiungiBagno activities through clicks and configuration
 * changes. They then read back what the shadows recorded: the next started intent, the latest
 * toast and the resource a background was built from. The helper mail unwraps the chooser to the
 * mail inside it and checks the fields both forms share, so each test asserts only its own subject
 * and body.
 */
package it.elvelio.mobile.wcroma;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Info's suggestion mail and AggiungiBagno's new-toilet mail. */
@RunWith(RobolectricTestRunner.class)
public class MailFormsTest {

	/** The mail in the chooser that the activity started, checked for its title, type and recipient. */
	private static Intent mail(Activity activity, int title) {
		// Takes the next intent the activity started and removes it from the shadow's queue, so a
		// second call sees the following one.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// The chooser wraps the real mail under EXTRA_INTENT, and the checks below run on that
		// inner intent.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		// Exactly one recipient, the mail_to string, is expected.
		assertArrayEquals(new String[] {activity.getString(R.string.mail_to)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		return email;
	}

	private static int sfondo(View view) {
		// Compares the drawable resource id the background was built from, not its pixels.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void infoBackgroundFollowsTheOrientation() {
		ActivityController<Info> controller = Robolectric.buildActivity(Info.class).setup();
		View view = controller.get().getWindow().getDecorView();
		assertEquals(R.drawable.sfondo_portrait, sfondo(view));
		// Adds landscape to the current qualifiers and then runs the configuration change. The
		// decor view fetched before is read again, so the test expects its background to switch to
		// sfondo_landscape.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertEquals(R.drawable.sfondo_landscape, sfondo(view));
	}

	@Test
	@Config(qualifiers = "land")
	public void infoCreatedInLandscapeHasTheLandscapeBackground() {
		assertEquals(R.drawable.sfondo_landscape, sfondo(Robolectric.buildActivity(Info.class).setup().get().getWindow().getDecorView()));
	}

	@Test
	public void buttonAlertMailsASuggestion() {
		Info info = Robolectric.buildActivity(Info.class).setup().get();
		info.findViewById(R.id.buttonAlert).performClick();
		assertEquals(info.getString(R.string.suggerimento), mail(info, R.string.suggerimento_email).getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void emptyAddressOnlyWarns() {
		AggiungiBagno form = Robolectric.buildActivity(AggiungiBagno.class).setup().get();
		((EditText) form.findViewById(R.id.nome_aggiungi_wc)).setText("WC Termini");
		// Only the name was filled, so the click must end at the error toast.
		form.findViewById(R.id.button_invia_mail_aggiungi_bagno).performClick();
		assertEquals(form.getString(R.string.errore_inserisci_indirizzo), ShadowToast.getTextOfLatestToast());
		// No chooser may follow the toast, because the toast alone would not prove that the mail
		// was skipped.
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void filledFormMailsTheNewToilet() {
		AggiungiBagno form = Robolectric.buildActivity(AggiungiBagno.class).setup().get();
		((EditText) form.findViewById(R.id.nome_aggiungi_wc)).setText("WC Termini");
		((EditText) form.findViewById(R.id.indirizzo_aggiungi_wc)).setText("Piazza dei Cinquecento");
		((EditText) form.findViewById(R.id.giorni_orari_aggiungi_wc)).setText("Every day");
		((EditText) form.findViewById(R.id.note_aggiungi_wc)).setText("Free");
		form.findViewById(R.id.button_invia_mail_aggiungi_bagno).performClick();

		// The new-toilet chooser is titled with errore_mail, unlike Info's suggerimento_email.
		Intent email = mail(form, R.string.errore_mail);
		assertEquals(form.getString(R.string.aggiungi_wc), email.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = email.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body.startsWith(form.getString(R.string.testo_nuovo_wc)));
		for (String line : new String[] {"Name: WC Termini", "Address: Piazza dei Cinquecento", "Days and hours: Every day", "Notes: Free"}) {
			// Each label-and-value line must follow a blank line, as in "\n\nName: WC Termini".
			assertTrue(body.contains("\n\n" + line));
		}
	}
}
