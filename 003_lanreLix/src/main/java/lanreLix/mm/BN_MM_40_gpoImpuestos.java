/*
 * Bundles, under a text id_grupo, named float rates (IVA, IEPS, Ret_IVA, Ret_ISR, Otro_a, Otro_b)
 * and an IVA_tipoFactor string. It adds three parallel slots, each made of a leyenda string, a
 * float Tasa and a tipo string. Values are stored as given, with no range checks, sums or
 * conversions. Whether a rate is held as a fraction or a percentage is therefore decided by the
 * code that fills and reads it.
 */
package lanreLix.mm;

public class BN_MM_40_gpoImpuestos {

    private String id_grupo;
    /**
     * Rates are kept as float, so a value such as 0.16 is stored as the nearest float; comparisons
     * of these fields against literals need to allow for that rounding.
     */
    private float IVA;
    private String IVA_tipoFactor;
    private float IEPS;
    private float Ret_IVA;
    private float Ret_ISR;
    private float Otro_a;
    private float Otro_b;
    /**
     * Imp1, Imp2 and Imp3 each form a triple of leyenda, Tasa and tipo. Nothing links the three
     * parts, so a slot can hold a nonzero rate with an empty legend or type.
     */
    private String Imp1_leyenda;
    private float Imp1_Tasa;
    private String Imp1_tipo;
    private String Imp2_leyenda;
    private float Imp2_Tasa;
    private String Imp2_tipo;
    private String Imp3_leyenda;
    private float Imp3_Tasa;
    private String Imp3_tipo;

    /**
     * Every float starts at 0 and every string at empty, so an unused slot reads as rate 0 with
     * blank text rather than null.
     */
    public BN_MM_40_gpoImpuestos() {
        id_grupo = "";
        IVA = 0;
        IVA_tipoFactor = "";
        IEPS = 0;
        Ret_IVA = 0;
        Ret_ISR = 0;
        Otro_a = 0;
        Otro_b = 0;
        Imp1_leyenda = "";
        Imp1_Tasa = 0;
        Imp1_tipo = "";
        Imp2_leyenda = "";
        Imp2_Tasa = 0;
        Imp2_tipo = "";
        Imp3_leyenda = "";
        Imp3_Tasa = 0;
        Imp3_tipo = "";
    }

    public String getId_grupo() {
        return id_grupo;
    }

    public void setId_grupo(String id_grupo) {
        this.id_grupo = id_grupo;
    }

    public float getIVA() {
        return IVA;
    }

    public void setIVA(float IVA) {
        this.IVA = IVA;
    }

    public String getIVA_tipoFactor() {
        return IVA_tipoFactor;
    }

    public void setIVA_tipoFactor(String IVA_tipoFactor) {
        this.IVA_tipoFactor = IVA_tipoFactor;
    }

    public float getIEPS() {
        return IEPS;
    }

    public void setIEPS(float IEPS) {
        this.IEPS = IEPS;
    }

    public float getRet_IVA() {
        return Ret_IVA;
    }

    public void setRet_IVA(float ret_IVA) {
        Ret_IVA = ret_IVA;
    }

    public float getRet_ISR() {
        return Ret_ISR;
    }

    public void setRet_ISR(float ret_ISR) {
        Ret_ISR = ret_ISR;
    }

    public float getOtro_a() {
        return Otro_a;
    }

    public void setOtro_a(float otro_a) {
        Otro_a = otro_a;
    }

    public float getOtro_b() {
        return Otro_b;
    }

    public void setOtro_b(float otro_b) {
        Otro_b = otro_b;
    }

    public String getImp1_leyenda() {
        return Imp1_leyenda;
    }

    public void setImp1_leyenda(String imp1_leyenda) {
        Imp1_leyenda = imp1_leyenda;
    }

    public float getImp1_Tasa() {
        return Imp1_Tasa;
    }

    public void setImp1_Tasa(float imp1_Tasa) {
        Imp1_Tasa = imp1_Tasa;
    }

    public String getImp1_tipo() {
        return Imp1_tipo;
    }

    public void setImp1_tipo(String imp1_tipo) {
        Imp1_tipo = imp1_tipo;
    }

    public String getImp2_leyenda() {
        return Imp2_leyenda;
    }

    public void setImp2_leyenda(String imp2_leyenda) {
        Imp2_leyenda = imp2_leyenda;
    }

    public float getImp2_Tasa() {
        return Imp2_Tasa;
    }

    public void setImp2_Tasa(float imp2_Tasa) {
        Imp2_Tasa = imp2_Tasa;
    }

    public String getImp2_tipo() {
        return Imp2_tipo;
    }

    public void setImp2_tipo(String imp2_tipo) {
        Imp2_tipo = imp2_tipo;
    }

    public String getImp3_leyenda() {
        return Imp3_leyenda;
    }

    public void setImp3_leyenda(String imp3_leyenda) {
        Imp3_leyenda = imp3_leyenda;
    }

    public float getImp3_Tasa() {
        return Imp3_Tasa;
    }

    public void setImp3_Tasa(float imp3_Tasa) {
        Imp3_Tasa = imp3_Tasa;
    }

    public String getImp3_tipo() {
        return Imp3_tipo;
    }

    public void setImp3_tipo(String imp3_tipo) {
        Imp3_tipo = imp3_tipo;
    }

    
}
