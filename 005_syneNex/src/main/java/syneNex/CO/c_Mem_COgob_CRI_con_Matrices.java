/*
 * Holds a fixed catalogue of income keys (CRI), each stored as one pipe-separated text row with
 * its name and the charge and credit accounts for the accrued and the collected stage, and serves
 * it as tables. The row list is kept in K_CO_GOB_list_CRIs and filled on first use by whichever
 * public method needs it. The field belongs to each instance, so each new object builds its own
 * copy. Callers get key/name pairs, a name for one key, four-column matrices for one stage or
 * six-column rows for both, and header lists whose order matches those columns. They can also
 * write names into a caller-owned String[][] by key.
 */
package syneNex.CO;

import java.util.List;
import java.util.stream.Collectors;

public class c_Mem_COgob_CRI_con_Matrices {
//---------------------------------------------
public List<String> K_CO_GOB_list_CRIs;
/**
 * Field positions inside one split catalogue row; m_matriz_INGRESOS picks columns 2/3 or 4/5 from
 * these.
 */
int col_0_cri=0, col_1_criNombre=1, col_2_Devengado_Cargo=2, col_3_Devengado_Abono=3, col_4_Pagado_Cargo=4, col_5_Pagado_Abono=5;

//-------------------
public List<String[]> m_get_CRI_solo_claveYNombre() {
    //--- SI APENAS SE PRENDE, LLENA K_CO_GOB_list_CRIs
    if (K_CO_GOB_list_CRIs==null) {
        // The row list comes from a fresh instance because m_listado_CRIs_y_Matrices reads no
        // instance state; List.of makes it unmodifiable, so callers can read rows but not add
        // them.
        K_CO_GOB_list_CRIs=new c_Mem_COgob_CRI_con_Matrices().m_listado_CRIs_y_Matrices();}
    //- RETORNAR Array con [clave, nombre]
    return K_CO_GOB_list_CRIs.stream().map(word->word.split("\\|",3)).map(vec -> new String[] { vec[0],  vec[1] }).collect(Collectors.toList());
}
//------------------
public String m_COG_getNombre(String a_COG) {
    // K_CO_GOB_list_CRIs is filled here on first use, like the other methods do.
    if (K_CO_GOB_list_CRIs==null) {K_CO_GOB_list_CRIs=new c_Mem_COgob_CRI_con_Matrices().m_listado_CRIs_y_Matrices();}
    for (int ren=0; ren<K_CO_GOB_list_CRIs.size(); ren++) {
        // Appending "|" makes the prefix test an exact key match: "3" finds "3|Contribuciones de
        // Mejoras|..." and not "31|...". The scan stops at the first match in list order.
        if (K_CO_GOB_list_CRIs.get(ren).startsWith(a_COG+"|")) {
            String[] vec=K_CO_GOB_list_CRIs.get(ren).split("\\|");
            return (vec!=null && vec.length>1 ? vec[1] : a_COG);
        }
    }
    // An unknown key returns the key itself, so the caller still gets a displayable text.
    return a_COG;
}

//------------------
public List<String> m_get_Titulos_ambasMatrices_DevengyRecaudado() {return List.of("CRI", "Descrip CRI","CARGO-Devengado","ABONO-Devengado", "CARGO-Recaudado","ABONO-Recaudado"); }

//----------------
public List<String[]> m_matriz_INGRESOS_DevengadoYRecaudadxo_juntas() {
    // Reads the catalogue directly, so it neither uses nor fills the cached field; each row keeps
    // all six fields, in the order of the titles from
    // m_get_Titulos_ambasMatrices_DevengyRecaudado.
    List<String> lista=this.m_listado_CRIs_y_Matrices();
    return lista.stream()
        .map(word->word.split("\\|"))
        .collect(Collectors.toList())
    ;
}

//-------------------------------------------
public List<String> m_get_Titulos_ColsDeMatrices() {
    // Header order matches the four columns that m_matriz_INGRESOS returns: key, name, charge
    // account, credit account.
    return List.of("CRI", "Descrip","CuentaCARGO","CuentaABONO");
}
//------------------
public List<String[]> m_matriz_INGRESOS(int a_0Devengado_1Pagado) {
    //--- ver si son las Ctas. CARGO y ABONO de Devengado o de Pagado
    int col_Cargo=(a_0Devengado_1Pagado==0 ? col_2_Devengado_Cargo : col_4_Pagado_Cargo);
    int col_Abono=(a_0Devengado_1Pagado==0 ? col_3_Devengado_Abono : col_5_Pagado_Abono);
    //--- SI APENAS SE PRENDE, LLENA K_CO_GOB_list_CRIs
    if (K_CO_GOB_list_CRIs==null) {K_CO_GOB_list_CRIs=new c_Mem_COgob_CRI_con_Matrices().m_listado_CRIs_y_Matrices();}
    // Rows are split without a limit and indexed up to column 5, so every catalogue row must carry
    // all six fields.
    return K_CO_GOB_list_CRIs.stream()
        .map(word -> word.split("\\|"))
        .map(vec -> new String[] { vec[col_0_cri],  vec[col_1_criNombre], vec[col_Cargo],vec[col_Abono]  })
        .collect(Collectors.toList())
    ;
}

//--------------
public void m_llenar_nombres_CRI(String[][] a_data, int a_colCOG, int a_nombreCOG) {
    // A null table is left alone; otherwise a_colCOG and a_nombreCOG are column indexes that every
    // row of a_data must have.
    if (a_data==null) return;

    //---------- SI APENAS SE PRENDE, LLENA K_CO_GOB_list_CRIs
    if (K_CO_GOB_list_CRIs==null) {K_CO_GOB_list_CRIs=new c_Mem_COgob_CRI_con_Matrices().m_listado_CRIs_y_Matrices();}
    // The key/name pairs are built once here and reused for every row of a_data.
    List<String[]> lista_claveYNombre=this.m_get_CRI_solo_claveYNombre();

    for (int renData=0; renData<a_data.length; renData++) {
        String cog_actual=a_data[renData][a_colCOG];
        // Keys "1" to "9" get a fixed group name before the catalogue is searched, so key "3"
        // becomes "CONTRIBUCIONES", not the catalogue's "Contribuciones de Mejoras".
        String nombre=switch (cog_actual){
            case "1" -> "IMPUESTOS"; case "2" -> "CUOTAS Y APORTACIONES DE SEGURIDAD SOCIAL"; case "3" -> "CONTRIBUCIONES"; case "4" -> "DERECHOS"; case "5" -> "PRODUCTOS";
            case "6" -> "APROVCHAMIENTOS"; case "7" -> "Ingresos por Venta de Bienes, Prestación de Servicios y Otros Ingresos"; case "8" -> "Participaciones y Aportaciones";
            case "9" -> "Transferencias, Asignaciones, Subsidios y Subvenciones, y Pensiones y Jubilaciones";
            default  -> "";
        };
        // An empty name means the key was not one of the nine group digits, so the catalogue
        // decides the name.
        if (nombre.length()<=0) {//-----------------TODAVIA NO TIENE NOMBRE
            //--- BUSCAR SU NOMBRE EN LAS CLAVES
            for (int renCogs=0; renCogs<lista_claveYNombre.size(); renCogs++) {
                String[] vec_cogNombre=lista_claveYNombre.get(renCogs);
                if (cog_actual.equals(vec_cogNombre[0])) {
                    // Only the first matching key is used; if none matches, the name cell keeps
                    // whatever the caller had put there.
                    a_data[renData][a_nombreCOG]=vec_cogNombre[1];break;}
            }//---- CICLO DE CLAVES A BUSCAR SU NOMBRE
        }//-------- PONERLE NOMBRE
        else{a_data[renData][a_nombreCOG]=nombre;}
    }//------------------ CICLO DE MATRIZ DATA, CONTENIDO A PONER NOMBRES
}//---------------------FUNCION QUE PONE NOMBRES SI ENCONTRÓ SU CLAVE

//------------------
private List<String> m_listado_CRIs_y_Matrices() {
    // Each row is key|name|accrued charge|accrued credit|collected charge|collected credit. Keys
    // mix one, two and three digits, and lookups compare them as exact text, so "51" and "511" are
    // distinct entries.
    return List.of(
            "11|Impuestos sobre los Ingresos|1.1.2.4|4.1.1.1|1.1.1.2|1.1.2.4",
"12|Impuestos sobre el Patrimonio|1.1.2.4|4.1.1.2|1.1.1.2|1.1.2.4",
"13|Impuestos sobre la Produccion, el Consumo y las Transaccione|1.1.2.4|4.1.1.3|1.1.1.2|1.1.2.4",
"14|Impuestos al Comercio Exterior|1.1.2.4|4.1.1.4|1.1.1.2|1.1.2.4",
"15|Impuestos sobre Nominas y Asimilables|1.1.2.4|4.1.1.5|1.1.1.2|1.1.2.4",
"16|Impuestos Ecologicos|1.1.2.4|4.1.1.6|1.1.1.2|1.1.2.4",
"17|Accesorios de Impuestos|1.1.2.4|4.1.1.7|1.1.1.2|1.1.2.4",
"18|Otros Impuestos|1.1.2.4|4.1.1.9|1.1.1.2|1.1.2.4",
"19|Impuestos no comprendidos en la Ley de Ingresos vigente, causadas en ejercicios fiscales anteriores pendientes de liquidacion o pago|1.1.2.4|4.1.1.8|1.1.1.2|1.1.2.4",
"21|Aportaciones para Fondos de Vivienda|1.1.2.4|4.1.2.1|1.1.1.2|1.1.2.4",
"22|Cuotas para la Seguridad Social|1.1.2.4|4.1.2.3|1.1.1.2|1.1.2.4",
"23|Cuotas de Ahorro para el Retiro|1.1.2.4|4.1.2.3|1.1.1.2|1.1.2.4",
"24|Otras Cuotas y Aportaciones para la Seguridad Social|1.1.2.4|4.1.2.9|1.1.1.2|1.1.2.4",
"25|Accesorios de Cuotas y Aportaciones de Seguridad Social|1.1.2.4|4.1.2.4|1.1.1.2|1.1.2.4",
"3|Contribuciones de Mejoras|1.1.2.4|4.1.3.1|1.1.1.2|1.1.2.4",
"31|Contribuciones de Mejoras por Obras Públicas|1.1.2.4|4.1.3.1|1.1.1.2|1.1.2.4",
"39|Contribuciones de Mejoras no comprendidas en la Ley de Ingresos vigente, causadas en ejercicios fiscales anteriores pendientes de liquidacion o pago|1.1.2.4|4.1.3.2|1.1.1.2|1.1.2.4",
"41|Derechos por el uso, goce, aprovechamiento o explotacion de Bienes de Dominio Publico|1.1.2.4|4.1.4.1|1.1.1.2|1.1.2.4",
"43|Derechos por Prestacion de Servicios|1.1.2.4|4.1.4.3|1.1.1.2|1.1.2.4",
"44|Otros Derechos|1.1.2.4|4.1.4.9|1.1.1.2|1.1.2.4",
"45|Accesorios de Derechos|1.1.2.4|4.1.4.4|1.1.1.2|1.1.2.4",
"49|Derechos no comprendidos en la Ley de Ingresos vigente, causadas en ejercicios fiscales anteriores pendientes de liquidacion o pago|1.1.2.4|4.1.4.5|1.1.1.2|1.1.2.4",
"51|Productos|1.1.2.4|4.1.5.1|1.1.1.2|1.1.2.4",
"511|Productos por Intereses Financieros|1.1.2.4|4.1.5.1|1.1.1.2|1.1.2.4",
"512|Productos por Ingresos Extraordinarios|1.1.2.4|4.1.5.1|1.1.1.2|1.1.2.4",
"513|Otros Productos|1.1.2.4|4.1.5.1|1.1.1.2|1.1.2.4",
"59|Productos no Comprendidos en la Ley de Ingresos vigente, causadas en ejercicios fiscales anteriores pendientes de liquidacion o pago|1.1.2.4|4.1.5.4|1.1.1.2|1.1.2.4",
"61|Aprovechamientos|1.1.2.4|4.1.6.2|1.1.1.2|1.1.2.4",
"611|Incentivos por adhesion al Sistema Nacional de Coordinacion Fiscal|1.1.2.4|4.1.6.2|1.1.1.2|1.1.2.4",
"612|Aprovechamientos Provenientes de Obras Publicas|1.1.2.4|4.1.6.2|1.1.1.2|1.1.2.4",
"613|Aprovechamientos por Participaciones derivadas de la Aplicacion de Leyes|1.1.2.4|4.1.6.2|1.1.1.2|1.1.2.4",
"62|Aprovechamientos Patrimoniales|1.1.2.4|1.2.3.1|1.1.1.2|1.1.2.4",
"63|Accesorios de aprovechamientos|1.1.2.4|4.1.6.8|1.1.1.2|1.1.2.4",
"631|Deudores Fiscales por Cobrar en Parcialidades|1.1.2.4|4.1.6.8|1.1.1.2|1.1.2.4",
"632|Deudores por cobrar con Resolucion Judicial Fiscal|1.1.2.4|4.1.6.8|1.1.1.2|1.1.2.4",
"633|Deudores Morosos por cobrar Incumplimiento Fiscal|1.1.2.4|4.1.6.8|1.1.1.2|1.1.2.4",
"634|Multas y Recargos|1.1.2.4|4.1.6.8|1.1.1.2|1.1.2.4",
"635|Indemnizacion|1.1.2.4|4.1.6.8|1.1.1.2|1.1.2.4",
"636|Reintegros|1.1.2.4|4.1.6.8|1.1.1.2|1.1.2.4",
"69|Aprovechamientos no Comprendidos en la Ley de Ingresos vigente, causadas en ejercicios fiscales anteriores pendientes de liquidacion o pago|1.1.2.4|4.1.6.6|1.1.1.2|1.1.2.4",
"71|Ingresos por venta de Bienes y Prestacion de Servicios de Instituciones Públicas de Seguridad Social|1.1.2.2|4.1.7.1|1.1.1.2|1.1.2.2",
"72|Ingresos por venta de Bienes y Prestacion de Servicios de Empresas Productivas del Estado|1.1.2.2|4.1.7.2|1.1.1.2|1.1.2.2",
"73|Ingresos por venta de Bienes y Prestacion de Servicios de Entidades Paraestatales y Fideicomisos No Empresariales y No Financieras|1.1.2.2|4.1.7.3|1.1.1.2|1.1.2.2",
"74|Ingresos por venta de Bienes y Prestacion de Servicios de Entidades Paraestatales Empresariales no Financieras con Participacion Estatal Mayoritaria|1.1.2.2|4.1.7.4|1.1.1.2|1.1.2.2",
"75|Ingresos por venta de Bienes y Prestacion de Servicios de Entidades Paraestatales Empresariales Financieras Monetarias con Participacion Estatal Mayoritaria|1.1.2.2|4.1.7.5|1.1.1.2|1.1.2.2",
"76|Ingresos por venta de Bienes y Prestacion de Servicios de Entidades Paraestatales Empresariales Financieras no Monetarias con Participacion Estatal Mayoritaria|1.1.2.2|4.1.7.6|1.1.1.2|1.1.2.2",
"77|Ingresos por venta de Bienes y Prestacion de Servicios de Fideicomisos Financieros Públicos con Participacion Estatal Mayoritaria|1.1.2.2|4.1.7.7|1.1.1.2|1.1.2.2",
"78|Ingresos por venta de Bienes y Prestacion de Servicios de los Poderes Legislativo y Judicial, y de los Órganos Autonomos|1.1.2.2|4.1.7.8|1.1.1.2|1.1.2.2",
"79|Otros Ingresos|1.1.2.2|4.3.1.1|1.1.1.2|1.1.2.2",
"81|Participaciones|1.1.2.2|4.2.1.1|1.1.1.2|1.1.2.2",
"82|Aportaciones|1.1.2.2|4.2.1.2|1.1.1.2|1.1.2.2",
"83|Convenios|1.1.2.2|4.2.1.3|1.1.1.2|1.1.2.2",
"84|Incentivos Derivados de la Colaboracion Fiscal|2.1.9.2|4.2.1.4|1.1.1.2|2.1.9.2",
"85|Fondos Distintos de Aportaciones|2.1.9.2|4.2.1.4|1.1.1.2|2.1.9.2",
"91|Transferencias y Asignaciones|1.1.2.2|4.2.2.1|1.1.1.2|1.1.2.2",
"93|Subsidios y Subvenciones|1.1.2.2|4.2.2.3|1.1.1.2|1.1.2.2",
"95|Pensiones y Jubilaciones|1.1.2.2|4.2.2.5|1.1.1.2|1.1.2.2",
"97|Transferencias del Fondo Mexicano del Petrole|1.1.2.2|4.2.2.7|1.1.1.2|1.1.2.2"
    );
}
//----------------------------------------------

}//-------------final class c_Mem_COgob_CRI_con_Matrices
