/*
 * Holds one series and folio record for a document type as a plain bean with no logic: the
 * document, series, sub-document, description, branch key, start and next numbers, an active flag
 * and Main_Index. Nothing here advances numero_sig or checks it against numero_ini, so whatever
 * code hands out numbers must read and store it itself.
 */
package renlaRio.ti;

	public class reg_IT_70_seriesFoliosDoctosMaines_BN{

	private String docto_maines;
	private int pos;
	private String serie;	
	private String sub_docto;

	private String descrip;
	private String sucursal; // clave sucursal interna

	/**
	 * Plain int fields, so both default to 0 and are limited to the int range.
	 */
	private int numero_ini;
	private int numero_sig;

	/**
	 * Defaults to false, so a new bean counts as inactive until it is set.
	 */
	private boolean estatus_activo;
	private String Main_Index;



	public int getNumero_ini() {
		return numero_ini;
	}

	public void setNumero_ini(int numero_ini) {
		this.numero_ini = numero_ini;
	}

	public int getNumero_sig() {
		return numero_sig;
	}

	public void setNumero_sig(int numero_sig) {
		this.numero_sig = numero_sig;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}



	public String getDescrip() {
		return descrip;
	}

	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}

	public String getDocto_maines() {
		return docto_maines;
	}

	public void setDocto_maines(String docto_maines) {
		this.docto_maines = docto_maines;
	}

	public String getSucursal() {
		return sucursal;
	}

	public void setSucursal(String sucursal) {
		this.sucursal = sucursal;
	}


	public boolean isEstatus_activo() {
		return estatus_activo;
	}

	public void setEstatus_activo(boolean estatus_activo) {
		this.estatus_activo = estatus_activo;
	}



	public String getMain_Index() {
		return Main_Index;
	}


	public void setMain_Index(String Main_Index) {
		this.Main_Index = Main_Index;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public String getSub_docto() {
		return sub_docto;
	}

	public void setSub_docto(String sub_docto) {
		this.sub_docto = sub_docto;
	}

}
