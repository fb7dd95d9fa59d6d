/*
 * Holds one record as plain mutable properties, each with a getter and setter that store and
 * return the value unchanged, with no validation or conversion. String fields start empty rather
 * than null, so a new instance returns empty text until a setter runs.
 */
package renlaRio.vt;

import java.sql.Blob;

public class BN_SD_42_repositorio {
    private String id_campo = "";
    private String password = "";
    private String txt_campo = "";
    private String txt_grande = "";
    /**
     * Unlike the strings, both Blob fields start null, so callers reading them must handle null
     * until a setter has been called.
     */
    private Blob blob_campo = null;
    private Blob blob_campo2 = null;
    /**
     * The Base64 strings are only stored here; nothing in this class derives them from the Blobs,
     * so they stay empty until set and can disagree with the Blob values.
     */
    private String calc_blob_campo_base64 = "";
    private String calc_blob_campo2_base64 = "";

    public String getId_campo() {
        return id_campo;
    }

    public void setId_campo(String id_campo) {
        this.id_campo = id_campo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTxt_campo() {
        return txt_campo;
    }

    public void setTxt_campo(String txt_campo) {
        this.txt_campo = txt_campo;
    }

    public String getTxt_grande() {
        return txt_grande;
    }

    public void setTxt_grande(String txt_grande) {
        this.txt_grande = txt_grande;
    }

    public Blob getBlob_campo() {
        return blob_campo;
    }

    public void setBlob_campo(Blob blob_campo) {
        this.blob_campo = blob_campo;
    }

    public Blob getBlob_campo2() {
        return blob_campo2;
    }

    public void setBlob_campo2(Blob blob_campo2) {
        this.blob_campo2 = blob_campo2;
    }

    public String getCalc_blob_campo_base64() {
        return calc_blob_campo_base64;
    }

    public void setCalc_blob_campo_base64(String calc_blob_campo_base64) {
        this.calc_blob_campo_base64 = calc_blob_campo_base64;
    }

    public String getCalc_blob_campo2_base64() {
        return calc_blob_campo2_base64;
    }

    public void setCalc_blob_campo2_base64(String calc_blob_campo2_base64) {
        this.calc_blob_campo2_base64 = calc_blob_campo2_base64;
    }

    
    
}
