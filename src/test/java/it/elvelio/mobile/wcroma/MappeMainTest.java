/*
 * Robolectric tests start MappeMain and read the stub GoogleMap held by its map fragment to check
 * the markers, camera, my-location flag and info-window listener. The expected markers come from
 * parsing the same asset JSON, chosen by the locale qualifier, so changing the data files does not
 * break the checks. Other tests remove the network or Play services before setup, follow an
 * info-window click into WcDettaglio and open the menu's two activities.
 */
package it.elvelio.mobile.wcroma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MappeMainTest {

	@After
	public void playServicesBack() {
		// The stub keeps the Play services status in a static field, so without this reset a test
		// that changes it would leak into the tests that follow.
		GooglePlayServicesUtil.status = ConnectionResult.SUCCESS;
	}

	private static MappeMain avvia() {
		// setup drives the activity through create, start and resume, so the map is expected to be
		// filled when this returns.
		return Robolectric.buildActivity(MappeMain.class).setup().get();
	}

	private static GoogleMap mappa(MappeMain activity) {
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	private static JSONArray bagni(String file) throws Exception {
		// readAllBytes reads the whole asset in one call; the text is decoded as UTF-8, and its
		// top-level array is under the key bagni.
		byte[] json = RuntimeEnvironment.getApplication().getAssets().open(file).readAllBytes();
		return new JSONObject(new String(json, "UTF-8")).getJSONArray("bagni");
	}

	private static String testo(WcDettaglio dettaglio, int id) {
		return ((TextView) dettaglio.findViewById(id)).getText().toString();
	}

	/** One marker a toilet of the file: its name, its position and the info snippet. */
	private static void assertToiletsOf(String file, GoogleMap map) throws Exception {
		JSONArray bagni = bagni(file);
		List<Marker> markers = map.getMarkers();
		// There must be one marker per entry, in file order: marker i is matched with entry i, and
		// positions must be equal exactly, with delta 0.
		assertEquals(bagni.length(), markers.size());
		for (int i = 0; i < bagni.length(); i++) {
			JSONObject bagno = bagni.getJSONObject(i);
			assertEquals(bagno.getString("nome"), markers.get(i).getTitle());
			assertEquals(bagno.getDouble("latitudine"), markers.get(i).getPosition().latitude, 0);
			assertEquals(bagno.getDouble("longitudine"), markers.get(i).getPosition().longitude, 0);
			assertEquals("Info", markers.get(i).getSnippet());
		}
	}

	@Test
	public void englishDeviceMapsTheEnglishToiletsOnRome() throws Exception {
		MappeMain activity = avvia();
		GoogleMap map = mappa(activity);
		assertNull(ShadowToast.getLatestToast());
		assertToiletsOf("Bagniinglese.txt", map);
		// The camera target must equal these literals exactly, and the zoom must be 11.
		assertEquals(41.895677, map.getCameraTarget().latitude, 0);
		assertEquals(12.482555, map.getCameraTarget().longitude, 0);
		assertEquals(11, map.getCameraZoom(), 0);
		assertTrue(map.isMyLocationEnabled());
		assertSame(activity, map.getOnInfoWindowClickListener());
	}

	@Test
	@Config(qualifiers = "it")
	public void italianDeviceMapsTheItalianFile() throws Exception {
		assertToiletsOf("Bagniitaliano.txt", mappa(avvia()));
	}

	@Test
	@Config(qualifiers = "fr")
	public void frenchDeviceMapsTheFrenchFile() throws Exception {
		assertToiletsOf("Bagnifrancese.txt", mappa(avvia()));
	}

	@Test
	public void withoutConnectionWarnsAndStillMaps() throws Exception {
		ActivityController<MappeMain> controller = Robolectric.buildActivity(MappeMain.class);
		// wifi is off on Robolectric's device; this takes the mobile one away too
		shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// setup comes after the network is removed, so the check made during creation already sees
		// no connection; the map is still expected to be filled.
		controller.setup();
		assertEquals("This application requires use of internet! Enables the connetcion and restart the App",
				ShadowToast.getTextOfLatestToast());
		assertToiletsOf("Bagniinglese.txt", mappa(controller.get()));
	}

	@Test
	public void withoutPlayServicesNoMapUntilAResumeFindsThem() throws Exception {
		// Any value other than SUCCESS makes the stub report Play services as missing; 1 is used
		// here.
		GooglePlayServicesUtil.status = 1;
		ActivityController<MappeMain> controller = Robolectric.buildActivity(MappeMain.class).setup();
		assertEquals("Google Play Services are not available!", ShadowToast.getTextOfLatestToast());
		assertTrue(mappa(controller.get()).getMarkers().isEmpty());
		GooglePlayServicesUtil.status = ConnectionResult.SUCCESS;
		// Pausing and resuming reruns onResume, which is expected to build the map once the status
		// is SUCCESS again.
		controller.pause().resume();
		assertToiletsOf("Bagniinglese.txt", mappa(controller.get()));
	}

	@Test
	public void infoWindowClickShowsTheToiletInWcDettaglio() throws Exception {
		MappeMain activity = avvia();
		GoogleMap map = mappa(activity);
		// Calls the registered listener directly with the second marker, as a tap on its info
		// window would.
		map.getOnInfoWindowClickListener().onInfoWindowClick(map.getMarkers().get(1));

		Intent intent = shadowOf(activity).getNextStartedActivity();
		JSONObject bagno = bagni("Bagniinglese.txt").getJSONObject(1);
		assertEquals(WcDettaglio.class.getName(), intent.getComponent().getClassName());
		assertEquals(bagno.getInt("id"), intent.getIntExtra("id", 0));
		for (String key : new String[] {"nome", "indirizzo", "orario", "note"}) {
			assertEquals(bagno.getString(key), intent.getStringExtra(key));
		}

		// The same intent starts WcDettaglio, so the extras make a full round trip from the file
		// to the screen.
		WcDettaglio dettaglio = Robolectric.buildActivity(WcDettaglio.class, intent).setup().get();
		assertEquals(bagno.getString("nome"), testo(dettaglio, R.id.nome_dettaglio));
		assertEquals(bagno.getString("indirizzo"), testo(dettaglio, R.id.indirizzo_dettaglio));
		assertEquals(bagno.getString("orario"), testo(dettaglio, R.id.orario_dettaglio));
		assertEquals(bagno.getString("note"), testo(dettaglio, R.id.note_dettaglio));
		// The position line is two doubles joined by a comma and a space, built the same way as in
		// WcDettaglio.
		assertEquals(bagno.getDouble("latitudine") + ", " + bagno.getDouble("longitudine"), testo(dettaglio, R.id.posizione_dettaglio));
	}

	@Test
	public void menuOpensInfoAndAggiungiBagno() {
		MappeMain activity = avvia();
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		activity.onOptionsItemSelected(menu.findItem(R.id.info));
		assertEquals(Info.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Each getNextStartedActivity call consumes one intent, so the Info intent was already
		// taken off before this second check.
		activity.onOptionsItemSelected(menu.findItem(R.id.aggiungiBagno));
		assertEquals(AggiungiBagno.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
