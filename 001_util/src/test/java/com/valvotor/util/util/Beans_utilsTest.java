/*
 * Turns one bean into both the INSERT column list and its value tuple.
 */
package com.valvotor.util.util;

import static org.junit.jupiter.api.Assertions.*;

import com.valvotor.util.BN_prueba;
import java.math.BigDecimal;
import java.sql.Date;
import java.time.LocalDateTime;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Bean to INSERT text, as the DAOs build it. */
class Beans_utilsTest {

    @Test
    void beanAColumnasYValoresSQL() {
        BN_prueba bn = new BN_prueba();
        bn.clave = 7;
        bn.nombre = "O'Neil \\ Cía";
        bn.monto = new BigDecimal("10.50");
        bn.fecha = Date.valueOf("2024-03-15");
        bn.creado = LocalDateTime.of(2024, 3, 15, 8, 5, 9);
        bn.calc_texto = "no va";
        // Columns follow field order, and the transient field and the detail list are left out.
        assertEquals("clave,nombre,monto,fecha,hora,dia,creado",
                c_Beans_utils.m_get_tits_separComa_quitaCampo_DETALLE(BN_prueba.class));
        // Quotes in text are doubled and backslashes escaped, and the decimal keeps its scale.
        // Unset fields become a bare null, and the timestamp is written with a space and seconds.
        assertEquals("(7,'O''Neil \\\\ Cía',10.50,'2024-03-15',null,null,'2024-03-15 08:05:09')",
                c_Beans_utils.m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List.of(bn)));
    }
}
