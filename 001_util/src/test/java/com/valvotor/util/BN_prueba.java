/*
 * Test bean with one public field per type the utilities convert: int, text, decimal, SQL date and
 * time, java.time values, a transient field and a detail list.
 */
package com.valvotor.util;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/** Test bean shaped like the project's header beans (fields in column order, detail lines in cuerpo_partidas). */
public class BN_prueba {
    public int clave;
    public String nombre = "";
    public BigDecimal monto = BigDecimal.ZERO;
    public Date fecha;
    public Time hora;
    public LocalDate dia;
    public LocalDateTime creado;
    public transient String calc_texto = "";
    public List<BN_prueba> cuerpo_partidas = new ArrayList<>();
}
