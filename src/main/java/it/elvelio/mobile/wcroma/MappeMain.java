/*
 * Shows a map with one marker per entry read from a language-specific JSON asset, plus an ad
 * banner at the bottom and a menu leading to the info and add screens. The map is built only once
 * Play Services are available; if onCreate skips it, onResume retries until mappa_creata is set.
 * Building the map reads the asset, adds a marker for each JSON element and records each marker
 * with its data in mapArrayWC. onInfoWindowClick uses that map to pass the chosen entry's fields
 * to WcDettaglio. The ad view is paused, resumed and destroyed in step with the activity.
 */
package it.elvelio.mobile.wcroma;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MappeMain extends FragmentActivity implements
		GoogleMap.OnInfoWindowClickListener {

	/**
	 * The initial camera target, used before any zooming.
	 */
	private final LatLng STARTING_POINT = new LatLng(41.895677, 12.482555);
		
	/**
	 * Set as soon as creazioneMappa starts, so onResume never builds the map a second time, even
	 * if loading the data later fails.
	 */
	boolean mappa_creata = false;
	
	/**
	 * Keyed by the Marker objects returned from addMarker; onInfoWindowClick looks entries up with
	 * those same instances.
	 */
	private Map<Marker, MarkerPersonalizzato> mapArrayWC = new HashMap<Marker, MarkerPersonalizzato>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mappelayout);
				
		// The banner is added in code, aligned to the bottom of the parent layout, and loaded with
		// a default request.
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
		adView.setAdSize(AdSize.SMART_BANNER);
		RelativeLayout layout = findViewById(R.id.relativeLayout);
		RelativeLayout.LayoutParams adsParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(adView, adsParams);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		int status = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getBaseContext());
		// Without Play Services no map is created, so onResume checks again on
		// every resume.
		if (status != ConnectionResult.SUCCESS) {
			Toast.makeText(getApplicationContext(),
					"Google Play Services are not available!",
					Toast.LENGTH_LONG).show();
		} else {
			verificaConnessioneInternet();
		}
	}

	/**
	 * Shows a warning toast when neither mobile nor wifi is connected, but creates the map in
	 * either case.
	 */
	public void verificaConnessioneInternet() {
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mMobile = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// a device may lack a mobile or wifi interface, in which case its info is null
		if ((mMobile != null && mMobile.isConnected()) || (mWifi != null && mWifi.isConnected())) {
		} else {
			Toast.makeText(
					getApplicationContext(),
					"This application requires use of internet! Enables the connetcion and restart the App",
					Toast.LENGTH_LONG).show();
		}
		// Runs regardless of connectivity, because the marker data comes from a bundled asset
		// rather than the network.
		creazioneMappa();
	}


	public void creazioneMappa() {
		mappa_creata = true;

		try {
			// A Play Services failure here is rethrown as an unchecked exception and is not
			// handled further.
			MapsInitializer.initialize(this.getApplicationContext());
		} catch (GooglePlayServicesNotAvailableException e) {
			throw new RuntimeException(e);
		}
		GoogleMap map = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();

		// The camera starts at zoom 5 on STARTING_POINT, then animates to zoom 11 over 2000 ms.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(STARTING_POINT, 5));

		map.animateCamera(CameraUpdateFactory.zoomTo(11), 2000, null);


		map.setMyLocationEnabled(true);

		// When no location fix is known this is null, and the camera stays on STARTING_POINT.
		Location myLocation = map.getMyLocation();

		if (myLocation != null) {
			double dLatitude = myLocation.getLatitude();
			double dLongitude = myLocation.getLongitude();
			LatLng MIA_POSIZIONE = new LatLng(dLatitude, dLongitude);
			map.moveCamera(CameraUpdateFactory
					.newLatLngZoom(MIA_POSIZIONE, 5));
		}
		
		// the first two letters of the language's display name pick the asset file
		String linguaLocale;
		linguaLocale = Locale.getDefault().getDisplayLanguage();
		// The display name is in the default locale's own language, so "italiano" gives "it" and
		// "français" gives "fr"; every other language falls through to the English asset.
		linguaLocale = linguaLocale.substring(0,2);
		
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		try {
    			if (linguaLocale.equals("it"))
    				br = new BufferedReader(new InputStreamReader(getAssets().open("Bagniitaliano.txt")));
    			else {
    				if (linguaLocale.equals("fr"))
        				br = new BufferedReader(new InputStreamReader(getAssets().open("Bagnifrancese.txt")));
    				else
        				br = new BufferedReader(new InputStreamReader(getAssets().open("Bagniinglese.txt")));
    			}
    			String temp;
    			// Lines are joined without separators, which JSON tolerates because newlines
    			// between tokens are only whitespace.
    			while ((temp = br.readLine()) != null)
    				sb.append(temp);
   		} catch (IOException e) {
   			e.printStackTrace();
   			Log.e("JSON Parser",
   					"Error parsing data [" + e.getMessage() + "] "
   							+ sb.toString());
   		} finally {
   			try {
   				br.close();
   			} catch (IOException e1) {
   				e1.printStackTrace();
   				Log.e("JSON Parser",
   						"Error parsing data [" + e1.getMessage() + "] "
   								+ sb.toString());
   			}
   		}
   			
   		// After a failed read, sb holds only what was read so far; such partial text fails to
   		// parse below, and that failure is only logged.
   		String myjsonstring = sb.toString();

   		JSONObject jsonObjMain;
   		try {
   			jsonObjMain = new JSONObject(myjsonstring);
   			// Expects a top-level object with a "bagni" array whose elements each carry id, nome,
   			// indirizzo, orario, note, latitudine and longitudine.
   			JSONArray jsonArray = jsonObjMain.getJSONArray("bagni");

   			// A missing or mistyped field throws out of the loop, so elements after it get no
   			// marker, while markers already added stay on the map.
   			for (int i = 0; i < jsonArray.length(); i++) {

   				JSONObject jsonObj = jsonArray.getJSONObject(i);

   				int id = jsonObj.getInt("id");
   				String nome = jsonObj.getString("nome");
   				String indirizzo = jsonObj.getString("indirizzo");
   				String orario = jsonObj.getString("orario");
   				String note = jsonObj.getString("note");
   				double latitudine = jsonObj.getDouble("latitudine");
   				double longitudine = jsonObj.getDouble("longitudine");

   				// Every marker gets the same info string as its snippet; the entry's details
   				// appear only after the info window is tapped.
   				Marker markerNellaMappa = map.addMarker(new MarkerOptions()
   						.position(new LatLng(latitudine, longitudine))
   						.title(nome)
   						.draggable(false)
   						.snippet(MappeMain.this.getString(R.string.info)));
   				
   				MarkerPersonalizzato markerPersonalizzato = new MarkerPersonalizzato(
   						id, nome, indirizzo, orario, note, latitudine, longitudine);
   				
   				mapArrayWC.put(markerNellaMappa, markerPersonalizzato);
   			}
   		} catch (JSONException e) {
   			e.printStackTrace();
   			Log.e("JSON Parser", "Error parsing data [" + e.getMessage()
   					+ "] ");
   		}
   		// Registered even when parsing failed, so taps on any markers added before the failure
   		// still open details.
   		map.setOnInfoWindowClickListener(this);
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Looks the entry up by the exact Marker instance recorded when the map was created.
		MarkerPersonalizzato markerPersonalizzatoDaPassare = mapArrayWC.get(marker);

		Bundle bundle = new Bundle();
		bundle.putInt("id", markerPersonalizzatoDaPassare.getId());
		bundle.putString("nome", markerPersonalizzatoDaPassare.getNome());
		bundle.putString("indirizzo", markerPersonalizzatoDaPassare.getIndirizzo());
		bundle.putString("orario", markerPersonalizzatoDaPassare.getOrario());
		bundle.putString("note", markerPersonalizzatoDaPassare.getNote());
		bundle.putDouble("latitudine", markerPersonalizzatoDaPassare.getLatitudine());
		bundle.putDouble("longitudine", markerPersonalizzatoDaPassare.getLongitudine());

		// WcDettaglio receives the entry's fields as extras under the keys set above.
		Intent form_intent = new Intent(getApplicationContext(), WcDettaglio.class);
		form_intent.putExtras(bundle);
		startActivity(form_intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mappe_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true; any other item returns whatever the superclass returns.
		boolean result = true;
		Intent i;

		switch (item.getItemId()) {
		case R.id.info:
			i = new Intent(this, Info.class);
			startActivity(i);
			break;

		case R.id.aggiungiBagno:
			i = new Intent(this, AggiungiBagno.class);
			startActivity(i);
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}
	
	private AdView adView;

	  @Override
	  public void onPause() {
	    // The banner is paused before the superclass pause and resumed after the superclass
	    // resume, keeping ad work inside the activity's active period.
	    adView.pause();
	    super.onPause();
	  }

	  @Override
	  public void onResume() {
	    super.onResume();
	    adView.resume();
		// Retries map creation when onCreate skipped it, once Play Services are available.
		if (!mappa_creata && GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext()) == ConnectionResult.SUCCESS) {
			verificaConnessioneInternet();
		}
	  }

	  @Override
	  public void onDestroy() {
	    // Releases the banner before the activity itself is torn down.
	    adView.destroy();
	    super.onDestroy();
	  }
	
}
