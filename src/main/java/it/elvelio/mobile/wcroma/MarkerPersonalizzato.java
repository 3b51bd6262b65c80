/*
 * Holds one toilet's seven values, set once by the constructor and read back only through getters;
 * nothing in this class changes a field afterwards, and no value is checked, so a null name or an
 * out-of-range coordinate is kept as given.
 */
package it.elvelio.mobile.wcroma;

/**
 * The full record of a toilet read from the asset file, kept beside its marker on the map.
 */
public class MarkerPersonalizzato {
	private int id;
	private String nome;
	private String indirizzo;
	private String orario;
	private String note;
	/**
	 * Latitude and longitude are plain doubles, stored without rounding.
	 */
	private double latitudine;
	private double longitudine;

	public MarkerPersonalizzato(int id, String nome, String indirizzo, String orario, String note,
			double latitudine, double longitudine) {
		this.id = id;
		this.nome = nome;
		this.indirizzo = indirizzo;
		this.orario = orario;
		this.note = note;
		this.latitudine = latitudine;
		this.longitudine = longitudine;
	}

	public int getId() {
		return id;
	}

	public String getNome() {
		return nome;
	}

	public String getIndirizzo() {
		return indirizzo;
	}

	public String getOrario() {
		return orario;
	}

	public String getNote() {
		return note;
	}

	public double getLatitudine() {
		return latitudine;
	}

	public double getLongitudine() {
		return longitudine;
	}
}
