package syneNex.CO.COG_CRI_Otros;

/**
 * Record genérico de clasificador contable.
 *
 * Representa un registro del catálogo COG o CRI.
 *
 * Jerarquía de códigos (ambos COG y CRI siguen la misma estructura):
 *   Capítulo  → 1 dígito
 *   Concepto  → 2 dígitos
 *   Partida   → 3 dígitos
 *
 * Los niveles NO son campos de clase; se derivan del largo del código.
 */
public record BN_REC_rec_ClasificadorContable(
        String codigo,
        String descripcion,
        boolean afectable,

        // Cuentas contables — Momento DEVENGADO
        String devengo_Cargo,
        String devengo_Abono,

        // Cuentas contables — Momento PAGADO
        String pagado_Cargo,
        String pagado_Abono
) {

    // ─── Métodos Helpers para jerarquía por largo de código ───

    /**
     * Retorna true si el registro está marcado como afectable.
     */
    public boolean esAfectable() {
        return afectable;
    }

    /**
     * Retorna true si el código corresponde a un Capítulo (1 posición).
     */
    public boolean esCapitulo() {
        // Levels come only from the code length, so a code of 4 or more characters is neither
        // capítulo, concepto nor partida.
        return codigo.length() == 1;
    }

    /**
     * Retorna true si el código corresponde a un Concepto (2 posiciones).
     */
    public boolean esConcepto() {
        return codigo.length() == 2;
    }

    /**
     * Retorna true si el código corresponde a una Partida (3 posiciones).
     */
    public boolean esPartida() {
        return codigo.length() == 3;
    }

    /**
     * Retorna el código del capítulo padre.
     * Si el propio código ya es el capítulo, se devuelve a sí mismo.
     */
    public String getCapituloPadre() {
        // Only the first character is taken, e.g. "211" gives "2" and "2" gives "2".
        return codigo.substring(0, 1);
    }

    /**
     * Retorna el código del concepto padre (2 dígitos).
     * Si el código es menor a 2 dígitos, se devuelve el código completo.
     */
    public String getConceptoPadre() {
        // For example, "211" gives "21", while a one-character capítulo such as "2" is returned
        // unchanged.
        if (codigo.length() >= 2) {
            return codigo.substring(0, 2);
        }
        return codigo;
    }

}
