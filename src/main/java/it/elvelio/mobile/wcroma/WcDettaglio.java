/*
 * Fills five text views of the wcdettaglio layout from the starting intent's extras: four strings
 * are copied as they are, and one line joins the two coordinates.
 */
package it.elvelio.mobile.wcroma;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the toilet that MappeMain hands on under the keys of onInfoWindowClick.
 */
public class WcDettaglio extends Activity{
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wcdettaglio);

		Bundle bundle = getIntent().getExtras();
		((TextView) findViewById(R.id.nome_dettaglio)).setText(bundle.getString("nome"));
		((TextView) findViewById(R.id.indirizzo_dettaglio)).setText(bundle.getString("indirizzo"));
		((TextView) findViewById(R.id.orario_dettaglio)).setText(bundle.getString("orario"));
		((TextView) findViewById(R.id.note_dettaglio)).setText(bundle.getString("note"));
		((TextView) findViewById(R.id.posizione_dettaglio)).setText(
				bundle.getDouble("latitudine") + ", " + bundle.getDouble("longitudine"));
	}
}
