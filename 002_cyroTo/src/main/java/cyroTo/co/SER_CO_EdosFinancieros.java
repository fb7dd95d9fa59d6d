/*
 * Builds two financial statements, an income statement and a balance sheet, as tables of string
 * rows taken from the rows that c_Balanza_Calcular produces. A caller sets the four filter fields
 * and calls m_Master_Ejecutar_EdoFinanciero. That method copies the filters into the balance, runs
 * it, and then hands off by id to one of the two builders. Each builder replaces v_vecTits and
 * v_arr_ARRAY_FINAL, then appends rows through m_add_Row, one by one. It reads each amount by
 * exact account number through m_buscaValorBalanza. Amounts stay strings the whole way, and the
 * few computed ones go through c_Math or c_Formatea with v_decimales decimals.
 */
package cyroTo.co;

import com.valvotor.util.util.c_Formatea;
import com.valvotor.util.util.c_Math;
import com.valvotor.util.util.c_StrToNum;

import java.util.ArrayList;
import java.util.List;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;

/**
 * An instance keeps one c_Balanza_Calcular for its whole life, so every run reuses the same
 * balance object. Each successful run overwrites the public output fields, so callers must read
 * them before the next call.
 */
public class SER_CO_EdosFinancieros {
	
    //***Objetos globales**************************************
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    /**
     * Created once in the constructor and rerun on each call. Every amount the builders show comes
     * from its v_arr_ARRAY_FINAL rows, read through the col_ index fields it exposes.
     */
    c_Balanza_Calcular miC_balanza; 
    
    // FILTROS PARA EL QUERY
    public String filtro_fechaIni = "";
    /**
     * Like filtro_fechaIni above, these strings are passed to the balance unchanged at run time,
     * and nothing here checks them. If a caller sets nothing, the balance gets empty strings.
     */
    public String filtro_fechaFin = "";
    public String filtro_sucursal = "";
    public String filtro_proFI = "";
    
    /**
     * The decimal count passed to every c_Math and c_Formatea call. Only computed amounts are
     * formatted with it; looked-up amounts keep whatever text the balance row holds, except the
     * "0.00" fallback for a missing account.
     */
    int v_decimales = 2;
    /**
     * Stays null until a builder runs. Each row has four cells: a 1-based position, then account,
     * name and amount, matching the four titles in v_vecTits. A failed run leaves the table from
     * the previous success in place.
     */
    public List<String[]> v_arr_ARRAY_FINAL;
    /**
     * Column titles for v_arr_ARRAY_FINAL. Both builders set the same four, so one layout can
     * render either statement.
     */
    public List<String> v_vecTits;
    /**
     * Holds the balance's first message after a run, or the unknown-statement message when the id
     * matches neither case.
     */
    public String v_msg1="";
    public String v_msg2="";

    /**
     * The balance is bound to the provider here, so changing the provider later would need a new
     * instance.
     */
    public SER_CO_EdosFinancieros(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
    	miConnDB_provider = a_ConnProvider;
    	miC_balanza = new c_Balanza_Calcular(miConnDB_provider);
    }

    
    /**
     * Returns true only when three things hold: the balance ran, it produced at least one row, and
     * the id is "edo_res" or "bal_gral". Both builders always return true, so every false comes
     * from this method.
     */
    public boolean m_Master_Ejecutar_EdoFinanciero(String a_id_EdoFinanciero) {

    	// These four filters are copied on every call, so changes made between calls take effect
    	// on the next run.
    	miC_balanza.filtro_fechaIni = this.filtro_fechaIni;
    	miC_balanza.filtro_fechaFin = this.filtro_fechaFin;
    	miC_balanza.filtro_proFI = this.filtro_proFI;
    	miC_balanza.filtro_sucursal = this.filtro_sucursal;
    	
    	// The balance runs before the id is checked, so an unknown id still costs a full balance
    	// run.
    	boolean res = miC_balanza.m_EJECUTA_BALANZA_COMPROBACION();
    	// The messages are copied before the result is checked, so a caller that gets false can
    	// still read the balance's own messages in v_msg1 and v_msg2.
    	v_msg1 = miC_balanza.v_msg;
    	v_msg2 = miC_balanza.v_msg2;
    	// On false, this class's own v_arr_ARRAY_FINAL and v_vecTits are not touched, so stale
    	// results from an earlier run can remain.
    	if (res==false || miC_balanza.v_arr_ARRAY_FINAL==null || miC_balanza.v_arr_ARRAY_FINAL.size()==0)    return false;
    	
    	// A null id makes a switch on String throw NullPointerException. Any other unknown id sets
    	// v_msg1 and returns false without touching v_arr_ARRAY_FINAL.
    	switch (a_id_EdoFinanciero) {
    	// Income statement, built from the period-movement column of the balance.
    	case "edo_res":
    		return m_Estado_de_Resultados();
    	// Balance sheet, built from the final-balance column of the balance.
    	case "bal_gral":
    		return m_Balance_General();
    		
    	default:
    		v_msg1 = "Estado Financiero solicitado es desconocido "+a_id_EdoFinanciero;
    		return false;
    	}
        
    }

    //----------------------------------------------------------------------------------------
    
    private void m_add_Row(List<String> a_vector) {
    	// The array is one cell longer than the input list. For example, the three-element list
    	// ("41", "Ingresos", amount) becomes four cells, with the position in cell 0.
    	String[] vector_con_pos = new String[a_vector.size()+1];
    	// The position comes from the table size before the add. The first row gets "1", and blank
    	// and heading rows also use up a number. v_arr_ARRAY_FINAL must already be non-null, so
    	// each builder creates it before its first call here.
    	vector_con_pos[0] = ""+(v_arr_ARRAY_FINAL.size()+1);
    	for(int ren=0; ren<a_vector.size(); ren++)   vector_con_pos[ren+1] = a_vector.get(ren); 
    	v_arr_ARRAY_FINAL.add(vector_con_pos);
    }

    /**
     * Scans the balance rows in order and compares the account column with String.equals, so the
     * first row with exactly that text wins. "4" does not match "41". The code chooses the column:
     * 1 initial balance, 2 charges, 3 credits, 4 final balance, 5 the col_8_movsMes column. With
     * any other code, a matching row returns nothing and the scan goes on, ending in "0.00".
     */
    private String m_buscaValorBalanza(String a_cuenta, int a_1ini_2cargos_3abonos_4final_5soloMovsMes) {
    	for(int ren=0; ren<miC_balanza.v_arr_ARRAY_FINAL.size(); ren++) {
    		// No trimming or number parsing is done, so an account stored as "1101 " or "01101"
    		// would not match "1101".
    		if ( a_cuenta.equals( miC_balanza.v_arr_ARRAY_FINAL.get(ren)[miC_balanza.col_0_cuenta])==false )		 continue;
    		// Retornar Monto Encontrado
    		switch (a_1ini_2cargos_3abonos_4final_5soloMovsMes) {
    		case 1:    return miC_balanza.v_arr_ARRAY_FINAL.get(ren)[miC_balanza.col_3_saldoInicial];
    		case 2:    return miC_balanza.v_arr_ARRAY_FINAL.get(ren)[miC_balanza.col_4_Cargos];
    		case 3:    return miC_balanza.v_arr_ARRAY_FINAL.get(ren)[miC_balanza.col_5_Abonos];
    		case 4:    return miC_balanza.v_arr_ARRAY_FINAL.get(ren)[miC_balanza.col_6_saldoFinal];
    		case 5:    return miC_balanza.v_arr_ARRAY_FINAL.get(ren)[miC_balanza.col_8_movsMes];
    		}
    	}
    	// An account that is absent from the balance shows as "0.00" rather than as an error. It
    	// then adds zero to every sum and subtraction below.
    	return "0.00";
    }
    
    
    
    //------------------------------------------------------------------------------------------------------------
    
    
    private boolean m_Estado_de_Resultados() {
    	
    	// List.of gives an immutable list, so callers cannot edit the titles in place.
    	v_vecTits = List.of("Pos","Cuenta_Contable","Nombre_Cuenta","Monto");
    	List<String> vec_vacio = List.of("","","");  // Solo 3 columnas, la primera es consecutivo dentro del metodo m_add_Row
    	//----------------------------------------------------------------------------------------------------------------------------
		v_arr_ARRAY_FINAL = new ArrayList<String[]>();

    	// These three locals are reassigned for each line and only used to build the next row.
    	String cad_cuenta="";
    	String cad_monto="";
    	String nombreCta="";
    	
	  // Every line of this statement uses code 5, the col_8_movsMes column, rather than the final
	  // balance. This is the column that separates the income statement from the balance sheet.
	  cad_cuenta = "41" ; cad_monto = m_buscaValorBalanza(cad_cuenta, 5); nombreCta = "Ingresos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "42"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5); nombreCta = "Devoluciones, descuentos o bonificaciones sobre ingresos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "43"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5); nombreCta = "Otros ingresos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "4"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5); nombreCta = "Total ingresos";
	  // Kept aside because the gross-profit row below needs it after cad_monto has been reused.
	  String cad_TOT_ingresos = cad_monto;
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));
	  //------------------------------------
	  m_add_Row(vec_vacio);

	  // Cost lines, each looked up on its own; the group total again comes from account "5".
	  cad_cuenta = "51"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5); nombreCta = "Costo de Ventas y/o Servicio";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "52"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5); nombreCta = "Compras";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "53"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5); nombreCta = "Devoluciones, descuentos o bonificaciones sobre compras";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "54"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5); nombreCta = "Otras cuentas de gastos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "55"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5); nombreCta = "Costo de Activo Fijo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "5"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5); nombreCta = "Total costos";
	  // Kept aside for the gross-profit subtraction.
	  String cad_TOT_costos = cad_monto;
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));
	  //------------------------------------
	  m_add_Row(vec_vacio);

	  // For example, total income of 10000.00 and total costs of 6000.00 give 4000.00. The row has
	  // an empty account cell because the amount is computed, not looked up.
	  String caD_TOT_utilidadBruta = c_Math.m_Substract_formatea(cad_TOT_ingresos, cad_TOT_costos, v_decimales);   // Ingresos menos costos
	  m_add_Row(List.of("", "Utilidad Bruta", caD_TOT_utilidadBruta));
	  m_add_Row(vec_vacio);

	  // Expense lines; the 66 group appears only as sub-accounts 6606 to 6614, each looked up by
	  // its exact four-digit number.
	  cad_cuenta = "61"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Gastos generales";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "62"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);   nombreCta = "Gastos de ventas";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "63"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);   nombreCta = "Gastos de administracion";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "64"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Gastos de fabricacion";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "65"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Gastos de mano de obra directa";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "6606"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Facilidades administrativas fiscales";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "6607"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Participacion de los trabajadores en las utilidades PTU";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "6608"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Participacion en resultados de subsidiarias";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "6609"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Participacion en resultados de asociadas";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "6610"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Participacion de los trabajadores en utilidades diferida";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "6611"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Impuesto sobre la renta";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "6612"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Gastos no deducibles para CUFIN";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "6613"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Depreciacion contable";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "6614"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Amortizacion contable";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  // The group total is whatever the balance holds for "6"; it is not a sum of the lines above.
	  cad_cuenta = "6"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Total Gastos";
	  // Kept for the total-expenses sum below.
	  String cad_TOT_6_gastos = cad_monto;
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));
	  //------------------------------------
	  m_add_Row(vec_vacio);

	  // Financing lines, all read with code 5 like the rest of the statement.
	  cad_cuenta = "71"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Gastos financieros";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "72"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Productos financieros";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "73"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Otros ingresos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "74"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Otros gastos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "7"; cad_monto = m_buscaValorBalanza(cad_cuenta, 5);  nombreCta = "Resultado integral de financiamiento";
	  // Kept for the total-expenses sum below.
	  String cad_TOT_7_gastosFinanc = cad_monto;
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));
	  //------------------------------------
	  m_add_Row(vec_vacio);

	  // For example, 2500.00 for group 6 plus 300.00 for group 7 gives 2800.00.
	  String cad_TOT_egresos = c_Math.m_sumarFormatear(List.of(cad_TOT_6_gastos, cad_TOT_7_gastosFinanc), v_decimales);   // SUMA Gastos y Gastos financieros
	  m_add_Row(List.of("", "Total de Egresos", cad_TOT_egresos));
	  m_add_Row(vec_vacio);

	  // For example, a gross profit of 4000.00 minus expenses of 2800.00 gives 1200.00. When
	  // expenses exceed gross profit, the difference becomes a loss.
	  String cad_Util_o_Perdida = c_Math.m_Substract_formatea(caD_TOT_utilidadBruta, cad_TOT_egresos, v_decimales);   // Utilidad bruta menos egresos
	  m_add_Row(List.of("", "UTILIDAD O PERDIDA", cad_Util_o_Perdida));
	  
	  
	  
      // Nothing above can return false; a missing account only produces a "0.00" line.
      return true;
    }

    
    
    //------------------------------------------------------------------------------------------------------------
    
    
    private boolean m_Balance_General() {

    	// Uses the same titles as the income statement, and every row again has three cells before
    	// m_add_Row adds the position.
    	v_vecTits = List.of("Pos","Cuenta_Contable","Nombre_Cuenta","Monto");
    	List<String> vec_vacio = List.of("","","");  // Solo 3 columnas, la primera es consecutivo dentro del metodo m_add_Row
    	//----------------------------------------------------------------------------------------------------------------------------
		v_arr_ARRAY_FINAL = new ArrayList<String[]>();
    	
    	String cad_cuenta="";
    	String cad_monto="";
    	String nombreCta="";
    	    
      // Heading rows have an empty account and amount, but m_add_Row still gives each one a
      // position number.
      cad_cuenta=""; cad_monto=""; nombreCta= "ACTIVO";
      m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));
      cad_cuenta=""; cad_monto=""; nombreCta= "ACTIVO A CORTO PLAZO";
      m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));
	    
	  // Every balance-sheet line uses code 4, the final balance, so the amounts are closing
	  // balances for the filtered run.
	  cad_cuenta = "1101"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Caja";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1102"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Bancos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1103"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Inversiones";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1104"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Otros instrumentos financieros";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1105"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Clientes";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1106"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Cuentas y documentos por cobrar a corto plazo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1107"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Deudores diversos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1108"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Estimacion de cuentas incobrables";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1109"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Pagos anticipados";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1110"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Subsidio al empleo por aplicar";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1112"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Otros estimulos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1113"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Impuestos a favor";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1114"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Pagos provisionales";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1115"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Inventario";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1116"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Estimacion de inventarios obsoletos y de lento movimiento";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1117"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Obras en proceso de inmuebles";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1118"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Impuestos acreditables pagados";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1119"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Impuestos acreditables por pagar";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1120"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Anticipo a proveedores";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1121"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Otros activos a corto plazo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  // The subtotal is read from the balance's own "11" row, not summed from the lines above.
	  cad_cuenta = "11"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "TOTAL ACTIVO A CORTO PLAZO";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  //------------------------------------
	  m_add_Row(vec_vacio);

	  // A heading written inline, with an empty account and amount.
	  m_add_Row(List.of("", "ACTIVO A LARGO PLAZO", "")); 

	  cad_cuenta = "1201"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Terrenos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1202"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Edificios";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1203"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Maquinaria y equipo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1204"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Automóviles, autobuses, camiones de carga, tractocamiones, montacargas y remolques";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1205"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Mobiliario y equipo de oficina";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1206"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Equipo de computo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1207"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Equipo de comunicación";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1209"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Obras en proceso de activos fijos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1210"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Otros activos fijos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1219"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Otra maquinaria y equipo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1220"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Adaptaciones y mejoras";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1221"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Depreciacion acumulada de activos fijos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1222"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Perdida por deterioro acumulado de activos fijos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1223"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Gastos diferidos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1224"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Gastos pre operativos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1225"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Regalias, asistencia técnica y otros gastos diferidos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1226"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Activos intangibles";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1227"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Gastos de organizacion";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1228"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Investigación y desarrollo de mercado";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1229"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Marcas y patentes";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1230"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Credito mercantil";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1231"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Gastos de instalacion";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1232"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Otros activos diferidos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1233"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Amortización acumulada de activos diferidos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1234"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Depositos en garantia";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1235"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Impuestos diferidos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1236"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Cuentas y documentos por cobrar a largo plazo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1237"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Participacion de los trabajadores en las utilidades diferidas";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1238"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Inversiones permanentes en acciones";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1240"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Otros instrumentos financieros";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "1241"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Otros activos a largo plazo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "12"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "TOTAL ACTIVO A LARGO PLAZO";
	  // The next row reads account "1" for total assets. The same lookup is repeated below to
	  // derive the period result.
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  //------------------------------------
	  cad_cuenta = "1"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "TOTAL ACTIVO";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));
	  //------------------------------------
	  m_add_Row(vec_vacio);

	  // Two heading rows, which shift the positions of every later row by two.
	  m_add_Row(List.of("", "PASIVO", "")); 
	  m_add_Row(List.of("", "PASIVO A CORTO PLAZO", ""));

	  // Short-term liability lines, again with closing balances.
	  cad_cuenta = "2101"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Proveedores";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2102"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Cuentas por pagar a corto plazo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2103"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Cobros anticipados a corto plazo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2104"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Instrumentos financieros a corto plazo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2105"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Acreedores diversos a corto plazo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2106"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Anticipo de cliente";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2107"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Impuestos trasladados";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2108"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Impuestos trasladados cobrados";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2109"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Impuestos trasladados no cobrados";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2110"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Provision de sueldos y salarios por pagar";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2111"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Provision de contribuciones de seguridad social por pagar";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2113"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Impuestos y derechos por pagar";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2114"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Dividendos por pagar";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2115"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "PTU por pagar";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2116"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Impuestos retenidos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2117"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Pagos realizados por cuenta de terceros";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2118"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Otros pasivos a corto plazo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  // The subtotal comes from the balance's "21" row.
	  cad_cuenta = "21"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "TOTAL PASIVO A CORTO PLAZO";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));
	  //------------------------------------
	  m_add_Row(vec_vacio);

	  // Long-term liability lines follow the blank row directly, with no heading row of their own.
	  cad_cuenta = "2201"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Acreedores diversos a largo plazo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2202"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Cuentas por pagar a largo plazo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2203"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Cobros anticipados a largo plazo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2204"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Instrumentos financieros a largo plazo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2205"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Pasivos por beneficios a los empleados a largo plazo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2206"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Otros pasivos a largo plazo";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2207"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Participación de los trabajadores en las utilidades diferida";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2208"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Obligaciones contraídas de fideicomisos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "2209"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Impuestos diferidos";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  // The subtotal comes from the balance's "22" row.
	  cad_cuenta = "22"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "TOTAL PASIVO A LARGO PLAZO";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));
	  //------------------------------------
	  m_add_Row(vec_vacio);

	  // Account "23" is shown as a single line, with no sub-accounts listed.
	  cad_cuenta = "23"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "PASIVO DIFERIDO";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));
	  //------------------------------------
	  m_add_Row(vec_vacio);

	  // This amount is looked up again for the period result and for the final
	  // liabilities-plus-capital row.
	  cad_cuenta = "2"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "TOTAL PASIVO";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));
	  //------------------------------------
	  m_add_Row(vec_vacio);

	  // Determinar el Resultado del Ejercicio (para CAPITAL)
	  double totalActivo = c_StrToNum.m_StringToDouble( m_buscaValorBalanza("1", 4) );
	  // Both totals are parsed to double here, while the capital sum further down uses c_Math on
	  // the strings.
	  double totalPasivo = c_StrToNum.m_StringToDouble( m_buscaValorBalanza("2", 4) );
	  double capitalCuentas = 0;   // 31..34 y 36: el resultado es lo que el capital no explica
	  // Account 35 is left out on purpose, because it is the figure being derived. Any change to
	  // this list must also be made to the string sum at the TOTAL CAPITAL row, or total capital
	  // will no longer follow from assets and liabilities.
	  for (String cta : List.of("31", "32", "33", "34", "36"))   capitalCuentas += c_StrToNum.m_StringToDouble( m_buscaValorBalanza(cta, 4) );
	  // The period result is derived as total assets minus total liabilities minus the other capital
	  // accounts. For example, 5000.00 minus 3000.00 minus 1500.00 gives 500.00.
	  String resultadoEjercicio = c_Formatea.m_FormateaDoubles(totalActivo - totalPasivo - capitalCuentas, v_decimales);

	  // Heading row for the capital section.
	  m_add_Row(List.of("", "CAPITAL", ""));

	  // Capital accounts read by exact two-digit number, using the same lookups that feed the
	  // derived result.
	  cad_cuenta = "31"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Capital social";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "32"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Patrimonio";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "33"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Reserva legal";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "34"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Resultado de ejercicios anteriores";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  // The balance's own amount for "35" is never read; the line shows the derived result, so any
	  // value the balance holds for 35 is not displayed.
	  cad_cuenta = "35"; cad_monto = resultadoEjercicio; nombreCta = "Resultado del ejercicio";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  cad_cuenta = "36"; cad_monto = m_buscaValorBalanza(cad_cuenta, 4); nombreCta = "Otras cuentas de capital";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));

	  // The account cell says "3", but the amount is computed below instead of being looked up
	  // from the balance's "3" row.
	  cad_cuenta = "3";  
	  // These five accounts must stay the same as the double loop above. Together they make total
	  // capital equal to the other accounts plus the derived result.
	  String capitalSinResultado = c_Math.m_sumarFormatear( List.of( 
		                                                    	m_buscaValorBalanza("31", 4), 
			                                                	m_buscaValorBalanza("32", 4),
			                                                	m_buscaValorBalanza("33", 4),
			                                                    m_buscaValorBalanza("34", 4), 
			                                                    m_buscaValorBalanza("36", 4)), v_decimales);  // Suma las cuentas de capital sin el resultado del ejercicio
	  // For example, capital accounts summing to 1500.00 plus a result of 500.00 give a total
	  // capital of 2000.00.
	  cad_monto = c_Math.m_sumarFormatear(List.of(capitalSinResultado, resultadoEjercicio), v_decimales);  // suma cuentas anteriores y Resultado Ejercicio
	  // cad_monto still holds the computed total capital at this point, and the
	  // liabilities-plus-capital row below depends on that.
	  nombreCta = "TOTAL CAPITAL";
	  m_add_Row(List.of(cad_cuenta, nombreCta, cad_monto));
	  //--------------------------------------
      m_add_Row(vec_vacio);
      // Two blank rows in a row, each of which takes its own position number.
      m_add_Row(vec_vacio);  
	  
      // Calcular Los Totales Pasivo + Capital   
	  String cad_pasivo = m_buscaValorBalanza("2", 4);
	  // This relies on cad_monto not being reassigned since the TOTAL CAPITAL row. Moving any
	  // lookup into cad_monto between the two would change this figure.
	  String cad_capital = cad_monto;
      // For example, a total liability of 3000.00 plus capital of 2000.00 gives 5000.00.
      String pasivo_mas_capital = c_Math.m_sumarFormatear(cad_pasivo, cad_capital, v_decimales);

      // Capital is the other accounts plus (assets minus liabilities minus those accounts). So
      // liabilities plus capital reproduces total assets, apart from rounding, and it cannot
      // independently confirm the TOTAL ACTIVO row.
      m_add_Row(List.of("", "PASIVO MAS CAPITAL", pasivo_mas_capital));
	  
	  
      // Always true; every failure case is decided in m_Master_Ejecutar_EdoFinanciero before this
      // builder runs.
      return true;
    }
    
}
