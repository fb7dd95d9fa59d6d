/*
 * Builds two inventory reports from the movement header and detail tables and leaves each result
 * as a header array plus a row matrix in public fields. Callers set the public filter fields, call
 * m_KardexProductos or m_MASTER_30_COSTO_DEL_INVENTARIO, then read v_res_arr_tits and
 * v_res_arr_Data, or v_msg1 and v_msg2 when the call returns false. Both reports run their SQL
 * through a DAO_MM_22_movsInven created on demand from the shared connection provider. The kardex
 * adds an opening-balance row and then a running balance per movement. The cost report groups
 * quantities per product and multiplies them by the product's average cost.
 */
package renlaRio.mm;

import com.valvotor.util.util.c_Arrays;
import com.valvotor.util.util.c_Math;
import com.valvotor.util.util.c_Vector;
import com.valvotor.util.util.c_fecha;

import java.util.List;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.ACommons.c_parDB_filtros;

public class DAO_MM_26_reportesVarios_MM {

        /**
         * Passed on to every DAO_MM_22_movsInven this class creates.
         */
        private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;

        /**
         * Created on demand by each report. The kardex sets it back to null when it succeeds, and
         * its private opening-balance query reuses this instance, so that query can only run while
         * the field is set.
         */
        DAO_MM_22_movsInven dao_movInv;
        DAO_MM_Productos dao_prods;

        /**
         * Filters set by the caller before a report runs; the report methods read them directly.
         */
        public String filtro_producto_Id = "";
        public String filtro_fecha_ini = "";
        public String filtro_fecha_fin = "";
        public String filtro_claveFamilia = "";
        public boolean filtro_incluir_subFamilias = false;

        public String filtro_almacen = "";
        public String filtro_sucursal = "";
        /**
         * Decimal places used when formatting the kardex running balance.
         */
        int v_decimales=4;

        /**
         * Report output: column titles and row data, replaced on each successful report.
         */
        public String[] v_res_arr_tits;
        public String[][] v_res_arr_Data;

        /**
         * v_msg1 holds the error text; v_msg2 holds the SQL that failed, when there is one.
         */
        public String v_msg1 = "";
        public String v_msg2 = "";

        public int col_0_productoClave = 0;
        public int col_1_productoNombre = 1;
        public int col_2_familiaClave = 2;
        public int col_3_familiaNombre = 3;
        public int col_4_almacen = 4;
        public int col_5_inventario = 5;
        public int col_6_UMedida = 6;


        public DAO_MM_26_reportesVarios_MM(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
                miConnDB_provider = a_ConnProvider;
        }

        public boolean m_KardexProductos() {

                if (filtro_producto_Id.equals("")) {
                        v_msg1 = "Clave/Id de Producto es obligatoria";
                        return false;
                }

                // Fails only when both dates are empty. A kardex with only an end date passes this
                // check, and its opening balance then comes out as "0.00" because
                // m_sub_Inventario_Anterior needs a start date.
                if (filtro_fecha_ini.isEmpty() && filtro_fecha_fin.isEmpty()) {
                        v_msg1 = "Err: Debe establecer Fecha Inicial";
                        return false;
                }

                StringBuilder v_WhereSQL = new StringBuilder("");

                //****** //FILTROS aqui
                c_parDB_filtros.m_Cad_AND(v_WhereSQL, "id_producto", filtro_producto_Id, false);
                c_parDB_filtros.m_Fecha_AND(v_WhereSQL, "t_movsinven_cab.fecha", filtro_fecha_ini, filtro_fecha_fin);
                c_parDB_filtros.m_Cad_AND(v_WhereSQL, "almacen", filtro_almacen, false);
                c_parDB_filtros.m_Cad_AND(v_WhereSQL, "sucursal", filtro_sucursal, false);

                // The where keyword is prefixed only when at least one filter added text.
                v_WhereSQL.insert(0, v_WhereSQL.toString().length() > 0 ? " where " : "");

                if (dao_movInv == null) {
                        dao_movInv = new DAO_MM_22_movsInven(miConnDB_provider);
                }

                // These positions must match the SELECT list below: fecha is 0, id_Producto 8,
                // ENTRADAS 11, SALIDAS 12 and SALDO 13. Adding or reordering selected columns
                // shifts them.
                final int col_0_fecha = 0;
                final int col_1_folio = 1;
                final int col_2_almacen = 2;
                final int col_3_sucursal = 3;
                final int col_8_idProducto = 8;
                final int col_11_entradas = 11;
                final int col_12_salidas = 12;
                final int col_13_saldo = 13;

                // ENTRADAS keeps non-negative quantities and SALIDAS keeps negative ones with
                // their sign, so each row has a value in one column and 0 in the other. SALDO
                // starts at 0 and is filled in Java. Ordering by date, then folio, sets the order
                // in which the balance accumulates.
                String cadSQL = "SELECT fecha, folio, almacen, sucursal, DoctoExterno, DoctoInterno_nombre, DoctoInterno_folio, Descrip_Mov, "
                                + " id_Producto, producto, Costo_Unitario as Costo, "
                                + " CASE WHEN cantidad >= 0 THEN cantidad ELSE 0 END as ENTRADAS, "
                                + " CASE WHEN cantidad < 0 THEN cantidad ELSE 0 END as SALIDAS, "
                                + " 0 as SALDO "
                                + " FROM dbmm_movsinventario.t_movsinven_cab "
                                + " join dbmm_movsinventario.t_movsinven_det on t_movsinven_cab.folio=t_movsinven_det.id_folio "
                                + v_WhereSQL.toString()
                                + " order by t_movsinven_cab.fecha, t_movsinven_cab.folio";

                boolean v_ok = dao_movInv.m_Metadata_(1, cadSQL.toString(),
                                false);

                if (!v_ok) {
                        v_msg1 = dao_movInv.v_msg1;
                        v_msg2 = cadSQL.toString();
                        return false;
                }

                // Captured before m_sub_Inventario_Anterior runs, because that method issues its
                // own query through the same dao_movInv and reads its result from these same
                // fields.
                v_res_arr_tits = dao_movInv.v_titsCampos;
                v_res_arr_Data = dao_movInv.v_arrData;

                // **** RENGLON de saldo INICIAL
                String[] vec_saldoIni = c_Vector.m_CrearInicializarVector(v_res_arr_tits.length, "");

                vec_saldoIni[col_0_fecha] = "SaldoIni";
                vec_saldoIni[col_13_saldo] = m_sub_Inventario_Anterior();

                v_res_arr_Data = c_Arrays.m_Combina_Matriz_ConVector_String(v_res_arr_Data, vec_saldoIni, false);
                // SUMAR CON EL ANTERIOR SALDOS

                for (int ren = 1; ren < v_res_arr_Data.length; ren++) {
                        v_res_arr_Data[ren][col_13_saldo] = c_Math.m_sumarFormatear(
                                        List.of(v_res_arr_Data[ren - 1][col_13_saldo],
                                        v_res_arr_Data[ren][col_11_entradas],
                                        v_res_arr_Data[ren][col_12_salidas]), v_decimales);
                }

                // Released so the next report call builds a fresh instance.
                dao_movInv = null;
                return true;
        }

        /**
         * Returns, as text, the net quantity moved before the start date for the same product,
         * almacen and sucursal filters. Returns "0.00" when there is no start date, when the query
         * fails (error left in v_msg1), when no row comes back, or when the sum is null because no
         * earlier movement exists. Requires dao_movInv to be already created.
         */
        private String m_sub_Inventario_Anterior() {
                if (filtro_fecha_ini.equals(""))
                        return "0.00";

                String cad_where = "";
                // A strict less-than, so movements dated on the start day stay out of the opening
                // balance.
                cad_where += "fecha <'" + c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL(filtro_fecha_ini) + "'";
                cad_where = c_parDB.m_CreaFiltroSQL_AND(cad_where, "id_producto", "cadena", filtro_producto_Id, "",
                                false,
                                false);
                cad_where = c_parDB.m_CreaFiltroSQL_AND(cad_where, "almacen", "cadena", filtro_almacen, "", false,
                                false);
                cad_where = c_parDB.m_CreaFiltroSQL_AND(cad_where, "sucursal", "cadena", filtro_sucursal, "", false,
                                false);

                // The where keyword is always needed here because the date condition is always
                // present.
                cad_where = " where " + cad_where;

                String cadSQL = "SELECT sum(cantidad) "
                                + " FROM dbmm_movsinventario.t_movsinven_det "
                                + " join dbmm_movsinventario.t_movsinven_cab on t_movsinven_cab.folio=t_movsinven_det.id_folio "
                                + cad_where;

                boolean flag_MetaDataOk = dao_movInv.m_Metadata_(1, cadSQL,
                                false);

                if (!flag_MetaDataOk) {
                        v_msg1 = dao_movInv.v_msg1;
                        return "0.00";
                }

                if (dao_movInv.v_arrData.length == 0)
                        return "0.00";

                if (dao_movInv.v_arrData[0][0] == null)
                        return "0.00";

                return dao_movInv.v_arrData[0][0];
        }

        /**
         * Lists, per product, the net quantity moved, the average cost from the product master and
         * their product as total cost. Returns true with the result in the output arrays, or false
         * with the error in v_msg1 and the SQL in v_msg2.
         */
        public boolean m_MASTER_30_COSTO_DEL_INVENTARIO() {


                if (dao_movInv == null)
                        dao_movInv = new DAO_MM_22_movsInven(miConnDB_provider);

                        String v_cadSQL = "";
                        // This seed condition keeps the filter from ever being empty and drops
                        // rows with a blank product id, so the check before the SQL below always
                        // adds where.
                        v_cadSQL = " id_producto<>''";

                v_cadSQL = c_parDB.m_CreaFiltroSQL_AND(v_cadSQL, "id_producto", "cadena", filtro_producto_Id, "", false,
                                false);

                // agregar join con familias????
                String cad_claveFamProds = filtro_claveFamilia;
                // The family filter applies only when a key is set. With subfamilies the key goes
                // in as "cadena" with the extra flag set; otherwise it goes in as "numero".
                if (cad_claveFamProds.length() > 0) {
                        if (filtro_incluir_subFamilias)
                                v_cadSQL = c_parDB.m_CreaFiltroSQL_AND(v_cadSQL, "id_familia", "cadena",
                                                cad_claveFamProds,
                                                "", true, false);
                        else
                                v_cadSQL = c_parDB.m_CreaFiltroSQL_AND(v_cadSQL, "id_familia", "numero",
                                                cad_claveFamProds,
                                                "", false, false);
                }

                v_cadSQL = c_parDB.m_CreaFiltroSQL_AND(v_cadSQL, "almacen", "cadena", filtro_almacen, "", false, false);
                // Upper bound only: with an end date, movements from 01/01/1900 through that date
                // are summed, which gives existences as of that date. With no end date, every
                // movement counts.
                if (filtro_fecha_fin.trim().length() > 0)
                        v_cadSQL = c_parDB.m_CreaFiltroSQL_AND(v_cadSQL, "fecha", "fecha", "01/01/1900", filtro_fecha_fin,
                                        false, false);

                if (!v_cadSQL.equals(""))
                        v_cadSQL = " where " + v_cadSQL;

                // *********** SQL
                v_cadSQL = "select id_producto as id_producto, producto, id_familia, familia, sum(cantidad) as Existencias, "
                                + " (select Costo_Promedio from dbmm_regmaestro.t_productos where Clave_Producto=id_producto) as CostoUnitario, "
                                +" '' as PorcCostoAdic, '' as CostoAdicional, "
                                + " sum(cantidad) * (select Costo_Promedio from dbmm_regmaestro.t_productos where Clave_Producto=id_producto) as CostoTotal "
                                + " from " + dao_movInv.v_tableDB_cab
                                + " left join " + dao_movInv.v_tableDB_det
                                + " on t_movsinven_cab.folio=t_movsinven_det.id_folio "
                                + v_cadSQL
                                +" group by id_producto order by producto";

                // Unlike the kardex, this report keeps dao_movInv after it finishes.
                boolean v_ok = dao_movInv.m_Metadata_(1, v_cadSQL, false);
                if (v_ok) {

                        v_res_arr_tits = dao_movInv.v_titsCampos;
                        v_res_arr_Data = dao_movInv.v_arrData;
                        return true;
                }

                v_msg1 = dao_movInv.v_msg1;
                v_msg2 = v_cadSQL;
                return false;
        }

}
