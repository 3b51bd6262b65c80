/*
 * Collects a name, address, days and hours, and notes from a form and, when the button is pressed,
 * hands them to an email app as a prefilled message to a fixed recipient. Only the address is
 * required: if it is empty, an error toast is shown and nothing is sent.
 */
package it.elvelio.mobile.wcroma;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class AggiungiBagno extends Activity{
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aggiungibagno);
		
		Button buttonSend = findViewById(R.id.button_invia_mail_aggiungi_bagno);
		
		buttonSend.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// The fields are read when the button is clicked, so the message holds whatever
				// the user typed last.
				EditText edit_nome = AggiungiBagno.this.findViewById(R.id.nome_aggiungi_wc);
				EditText edit_indirizzo = AggiungiBagno.this.findViewById(R.id.indirizzo_aggiungi_wc);
				EditText edit_orario = AggiungiBagno.this.findViewById(R.id.giorni_orari_aggiungi_wc);
				EditText edit_nota = AggiungiBagno.this.findViewById(R.id.note_aggiungi_wc);
				
				String stringa_nome = edit_nome.getText().toString();
				String stringa_indirizzo = edit_indirizzo.getText().toString();
				String stringa_orario = edit_orario.getText().toString();
				String stringa_nota = edit_nota.getText().toString();
				
				// Only the address is checked, so name, hours and notes may be empty and are then
				// sent as an empty value after their labels.
				if (stringa_indirizzo.length()==0){
		         	Toast toast = Toast.makeText(AggiungiBagno.this, AggiungiBagno.this.getString(R.string.errore_inserisci_indirizzo), Toast.LENGTH_LONG);
			        toast.show();	
				}
				else{
					String to = AggiungiBagno.this.getString(R.string.mail_to);
				    String subject = AggiungiBagno.this.getString(R.string.aggiungi_wc);
				    // Each value follows its localized label, with a blank line between sections;
				    // for a name "Bar" the text is the name label, then "Bar", then two newlines
				    // before the address label.
				    String message = AggiungiBagno.this.getString(R.string.testo_nuovo_wc) +"\n"+"\n"+
				    		AggiungiBagno.this.getString(R.string.wc_nome)+stringa_nome+"\n"+"\n"+
				    		AggiungiBagno.this.getString(R.string.wc_indirizzo)+stringa_indirizzo+"\n"+"\n"+
				    		AggiungiBagno.this.getString(R.string.giorni_orari_aggiungi_bagno)+stringa_orario+"\n"+"\n"+
				    		AggiungiBagno.this.getString(R.string.note_aggiuntive)+stringa_nota;

				    Intent email = new Intent(Intent.ACTION_SEND);
				    // EXTRA_EMAIL takes an array of recipients, here holding a single address.
				    email.putExtra(Intent.EXTRA_EMAIL, new String[]{ to});	         
				    email.putExtra(Intent.EXTRA_SUBJECT, subject);
				    email.putExtra(Intent.EXTRA_TEXT, message);

				    // The rfc822 MIME type limits the chooser to apps that handle email messages.
				    email.setType("message/rfc822");

				    // The chooser always asks the user which app sends the mail, and its title is
				    // the errore_mail string.
				    AggiungiBagno.this.startActivity(Intent.createChooser(email, AggiungiBagno.this.getString(R.string.errore_mail)));	
				}				
			}
		});		        
	}
}
