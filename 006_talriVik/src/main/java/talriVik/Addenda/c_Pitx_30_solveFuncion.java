package talriVik.Addenda;

import com.valvotor.util.JSon.c_JSon;
import com.valvotor.util.util.c_Arrays;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_CdadEnLetra;
import com.valvotor.util.util.c_Formatea;
import com.valvotor.util.util.c_Math;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_String;
import com.valvotor.util.util.c_Vector;
import com.valvotor.util.util.c_fecha;
import com.valvotor.util.util.c_mathJanino;
import com.valvotor.util.util.c_time;

import java.util.List;

import lanreLix.vt.BN_SD_20_Factura_CAB;

/**
 * This class resolves formulas against a table of column titles and data rows. One of the two
 * loaders must run before m_RESUELVE_FORMULA, because every lookup reads vec_tits and arr_Datos.
 */
public class c_Pitx_30_solveFuncion {
    /**
     * This is set only by m_CargaDatos_BN_Factura; the array loader leaves it unchanged.
     */
    BN_SD_20_Factura_CAB v_bn_factura_cab;
    private String[] vec_tits;
    private String arr_Datos[][];
    public String v_ValorResuelto="";//Guarda el valor de salida de Resolver_Formula();
    public String v_memoria_valorResuelto_previo="";//Es importante para algunos ejercicios matematicos
    /**
     * This is set by failed lookups and never cleared in this class, so it may still hold an older
     * message after a success.
     */
    String v_msg="";

    String var_a="";
    String var_b="";
    String var_c="";
    String var_x="";
    String var_y="";
    String var_z="";

    c_Pitx_15_formulaSintaxis miReg_formuSintax=new c_Pitx_15_formulaSintaxis();
    c_Pitx_18_lib_atributosDeFunciones milibAtributos=new c_Pitx_18_lib_atributosDeFunciones();

    public void m_CargaDatos_BN_Factura(BN_SD_20_Factura_CAB a_bn_factura_cab){
       v_bn_factura_cab=a_bn_factura_cab;

        //Obtenemos los titulos y datos de los campos de la cabecera
        String[] vec_tits_CAB=c_Beans_utils.m_get_titsCampos(v_bn_factura_cab.getClass());
        // List.of lets the single header bean go through the same row extractor as the body list;
        // it throws if the bean is null.
        String[][] arr_Datos_CAB=c_Beans_utils.m_get_arrDatos(List.of(v_bn_factura_cab));

        //Obtenemos los titulos y datos de los campos del cuerpo
        String[] vec_tits_CPO=c_Beans_utils.m_get_titsCampos(v_bn_factura_cab.getCuerpo_partidas());
        String[][] arr_Datos_CPO=c_Beans_utils.m_get_arrDatos(v_bn_factura_cab.getCuerpo_partidas());

        // Header titles are passed first. Numeric column indices used by field("n") and
        // field_columna count over this combined list.
        this.vec_tits=c_Vector.m_CombinaDosVectores_String(vec_tits_CAB, vec_tits_CPO);
        this.arr_Datos=c_Arrays.m_uneMatrices_CAB_y_DET_horizontalmente_tipoMainesArr(arr_Datos_CAB, arr_Datos_CPO);
    }

    public void m_CargaDatos_ArraysStrings(String arg_vec_tits[],String arg_arr_Datos[][]){
       // The arrays are kept as given. The lookups index arr_Datos[row][col] with col checked only
       // against vec_tits.length.
       this.vec_tits=arg_vec_tits;
       this.arr_Datos=arg_arr_Datos;
    }

    //Variables Globales Necesarias
    /*
     * vec_tits = Los titulos de los campos o columnas del DataSet para esta funcion
     * arr_Datos = Los datos del dataset de esta funcion
    */
    public boolean m_RESUELVE_FORMULA(final String arg_Formula,final int arg_ren_arrDoctoDatos,final boolean arg_resolverFormatos){
         //Si es NULO
        if(arg_Formula==null){
            // Unlike the blank and plain-text cases below, null leaves v_ValorResuelto holding
            // whatever the previous call stored. The method returns true only when every part of
            // the formula is a known function.
            return false;
        }

         //Realiza un .Trim() a la cadena
        final String cad_FormulaOriginal=arg_Formula.trim();

        //Si al trim es un STRING vacio
        if(cad_FormulaOriginal.length()==0){
            v_ValorResuelto="";
            return false;
        }

        //=field(nomCampoenBD),+field(nomCampoBD),+"texto",field(nombreCampo)
        //FORMULA DEL USUARIO PARA MANEJARLO AHORA Y PROCESARSE
        //no tendra .null y debe ser un TRIM
        String arg_FormulaX=cad_FormulaOriginal;

        //Almacenara el retorno calculado
        String cad_ResultadoFormula="";

        //***********************************************************
        //Solo si la cadena inicia con alguno de estos signos es una formula; si no, se regresa tal cual
        String cad_SignoInicial=arg_FormulaX.substring(0, 1);
        // Text that does not start with =, + or - is a literal. "Total", for example, is stored
        // trimmed in v_ValorResuelto and the method returns false.
        if(    !cad_SignoInicial.equals("=")
            && !cad_SignoInicial.equals("+")
            && !cad_SignoInicial.equals("-")
        ){
            v_ValorResuelto=cad_FormulaOriginal;
            return false;
        }

            //Crea un arreglo de 3 columnas. 0. Operador, 1. Nombre Funcion, 2. Parametros o nombre de campo.
            String arr_FuncsDeLaFormula[][]=miReg_formuSintax.m_FormulaString_to_Array3Cols(arg_FormulaX);
            if(arr_FuncsDeLaFormula==null){
                //Comun que aqui sea NULO si la formula esta en blanco
                v_ValorResuelto="";
                return false;
            }

             //Obtencion y realizacion COMO UNO SOLO *****************************
             String operadorMate="";
             String funcion="";
             String params="";

             // Each row is one part of the formula, applied left to right onto
             // cad_ResultadoFormula. Numeric parts combine through m_Binomio_Resuelve using their
             // operator. Text parts are appended and ignore the operator. replace, formatnumber,
             // topaisclaveiso and toestado3letras rewrite what has accumulated so far, so they
             // affect only the parts written before them.
             for(int ren=0;ren<arr_FuncsDeLaFormula.length;ren++){
                 // Function names and operators match case-insensitively. Params keep their case
                 // because some functions distinguish quoted text from field names.
                 operadorMate=arr_FuncsDeLaFormula[ren][0].toLowerCase();
                 funcion=arr_FuncsDeLaFormula[ren][1].toLowerCase();
                 params=arr_FuncsDeLaFormula[ren][2];

                 String tempoResultParcial="";

                 switch(funcion){
                    case "field":{
                        tempoResultParcial=m_70_Calcula_FIELD(arg_ren_arrDoctoDatos,params);
                        cad_ResultadoFormula=c_Math.m_Binomio_Resuelve(cad_ResultadoFormula, operadorMate, tempoResultParcial);//le entra +10;entonces se iguala
                        break;
                    }
                    case "field_contiene":{
                        //Esta funcion es similar a field solo que esta busca el primer campo
                        //cuyo titulo contenga el texto indicado
                        tempoResultParcial=m_70_Calcula_FIELD_Contains(arg_ren_arrDoctoDatos,params);
                        cad_ResultadoFormula=c_Math.m_Binomio_Resuelve(cad_ResultadoFormula, operadorMate, tempoResultParcial);//le entra +10;entonces se iguala
                        break;
                    }
                    case "field_columna":{//La misma funcion field pero cambia el valor de entrada
                        tempoResultParcial=m_70_getField_x_indexColumn(arg_ren_arrDoctoDatos,params);
                        cad_ResultadoFormula=c_Math.m_Binomio_Resuelve(cad_ResultadoFormula, operadorMate, tempoResultParcial);//le entra +10;entonces se iguala
                        break;
                    }
                    case "fieldarray":{//Toma un elemento de un campo cuyo texto esta separado por un separador
                        // fieldarray ignores its operator; the element is appended as text.
                        cad_ResultadoFormula=cad_ResultadoFormula+m_70_Calcula_FIELDARRAY(arg_ren_arrDoctoDatos, params);
                        break;
                    }
                    case "sumfield":{
                        tempoResultParcial=m_70_Calcula_sumFIELD(params,arg_ren_arrDoctoDatos);
                        cad_ResultadoFormula=c_Math.m_Binomio_Resuelve(cad_ResultadoFormula, operadorMate, tempoResultParcial);//le entra +10;entonces se iguala
                        break;
                    }
                    case "sumiffield":{//=sumiffield(registro,<,20.0,total)
                        tempoResultParcial= m_70_Calcula_sumIfFIELD(params,arg_ren_arrDoctoDatos);
                        cad_ResultadoFormula=c_Math.m_Binomio_Resuelve(cad_ResultadoFormula, operadorMate, tempoResultParcial);//le entra +10;entonces se iguala
                        break;
                    }
                    case "montoporformadepago":{//Monto del metodo de pago (MetPago1..3) que inicia con la forma de pago indicada
                        cad_ResultadoFormula=c_Math.m_Binomio_Resuelve(cad_ResultadoFormula, operadorMate, m_MontoPorFormaDePago(arg_ren_arrDoctoDatos,params));//le entra +10;entonces se iguala
                        break;
                    }
                    case "ifzero_noprint":{//Si el campo vale cero agrega la marca de corte
                        cad_ResultadoFormula=cad_ResultadoFormula+m_ifZero_noPrint(arg_ren_arrDoctoDatos,params);
                        break;
                    }
                    case "subtitulo_cuerpo":{
                        // subtitulo_cuerpo(campoPivote,a,"Fecha:",campo2)
                        //                En pivote es el nombre del campo.
                        //                En params1 es el comportamiento.
                        //                     a := solo si el campo pivote es mayor a 0 y cambio respecto al registro anterior.
                        //                Desde params2 vienen varios campos y textos
                        cad_ResultadoFormula=cad_ResultadoFormula+m_subtituloCuerpo(arg_ren_arrDoctoDatos,params);
                        break;
                    }
                    case "buscar":{
                        cad_ResultadoFormula=cad_ResultadoFormula+m_buscar(params);
                        break;
                    }
                    case "valor":{
                        if(!operadorMate.equals("&")){
                            //Resolvera ecuaciones con solo valores ej. = valor(10)+valor(20)
                            cad_ResultadoFormula=c_mathJanino.m_solveEc_String(cad_ResultadoFormula+operadorMate+params, 6);
                        }
                        break;
                    }
                    case "horahoy":{
                        cad_ResultadoFormula=cad_ResultadoFormula+c_time.m_horaActual();
                        break;
                    }
                    case "user":{
                        cad_ResultadoFormula=cad_ResultadoFormula+m_user();
                        break;
                    }
                    case "replace":{
                        cad_ResultadoFormula=m_replace(cad_ResultadoFormula,params);
                        break;
                    }
                    case "formatnumber":{
                        cad_ResultadoFormula=m_formatNumber(cad_ResultadoFormula,params);
                        break;
                    }
                    case "jsonfield":{
                        cad_ResultadoFormula=cad_ResultadoFormula+m_75_Json_Field(arg_ren_arrDoctoDatos,params);
                        break;
                    }
                    case "um_to_umaduana":{
                        cad_ResultadoFormula=cad_ResultadoFormula+m_UMedida_Convertir_a_UMAduana(arg_ren_arrDoctoDatos,params);
                        break;
                    }
                    case "um_to_umestandar":{
                        cad_ResultadoFormula=cad_ResultadoFormula+m_UMedida_Convertir_a_UMEstandar(arg_ren_arrDoctoDatos,params);
                        break;
                    }
                    case "topaisclaveiso":{
                        // This acts on the accumulated result, and any params are ignored.
                        cad_ResultadoFormula=m_toClavePais_ISO3Chars(cad_ResultadoFormula);
                        break;
                    }
                    case "toestado3letras":{
                        cad_ResultadoFormula=m_toEstado3Letras(cad_ResultadoFormula);
                        break;
                    }
                    default:{
                         // An unknown function ends resolution without touching v_ValorResuelto or
                         // v_memoria_valorResuelto_previo, so both still hold the last successful
                         // result. The parts already computed are discarded.
                         return false;//Function not exist
                     }
                 }
        }

        //Envia el campo resuelto
        v_ValorResuelto=cad_ResultadoFormula;
        // Only a successful resolution updates this memory.
        v_memoria_valorResuelto_previo=v_ValorResuelto;//Util sobre todo en numeros 
        return true;//Function
    }

    
    public double m_70_Calcula_FIELD_double(int arg_ren_datos,String arg_Parametros){
        return c_StrToNum.m_StringToDouble(this.m_70_Calcula_FIELD(arg_ren_datos, arg_Parametros));
    }
        
    public String m_70_Calcula_FIELD(int arg_ren_datos,String arg_Parametros){
        //1. Obtiene los paramametros
        String arr_Params[]=miReg_formuSintax.m_ArgsEnCadena_to_ArgsArr(arg_Parametros.toLowerCase());
        String nombre_o_Index_Campo;
        int index_DelCampo;
        if(arr_Params==null||arr_Params.length<=0){
            return "";
        }
        else{
            //Obtiene el nombre del campo
            nombre_o_Index_Campo=milibAtributos.m_comillasQuitar_Texto_o_Variable(arr_Params[0]);//tambien SEA UN NUMERO ENCADENADO
        }
            nombre_o_Index_Campo=nombre_o_Index_Campo.trim();//tambien SEA UN NUMERO ENCADENADO

        //Si es un numero. ej. =field("100")
        if(c_StrToNum.isNumero(nombre_o_Index_Campo)){
            index_DelCampo=c_StrToNum.m_StringToInt(nombre_o_Index_Campo);
        }else{
            //Si es un nombre de FIELD="cantidadinicial"
            index_DelCampo=c_Arrays.m_Busca_en_Vector_DevuelveIndice(this.vec_tits, nombre_o_Index_Campo,true);//Que este limpio el parametro
        }

        //Si llega a encontrar el index del campo
        if(index_DelCampo>=0 &&  index_DelCampo<this.vec_tits.length){

           //Si se desea un renglon de los datos diferente al default.
            if(arr_Params.length>=2){
                String cualRenDatos=milibAtributos.m_comillasQuitar_Texto_o_Variable(arr_Params[1]);//tambien SEA UN NUMERO ENCADENADO
                // Relative rows count from arr_Datos.length: with 5 rows, "last" is 4 and "last-1"
                // is 3. Only an explicit row number is range-checked below.
                if(cualRenDatos.toLowerCase().trim().equals("last"))
                    arg_ren_datos=this.arr_Datos.length-1;
                else{
                    if(cualRenDatos.toLowerCase().trim().equals("last-1"))
                        arg_ren_datos=this.arr_Datos.length-2;
                    else{
                        arg_ren_datos=c_StrToNum.m_StringToInt(cualRenDatos);
                        if(arg_ren_datos<0||arg_ren_datos>=this.arr_Datos.length){
                        return "";
                        }
                    }
                }
            }
            
            // Without a row argument, the caller's row is used unchecked. It must be below
            // arr_Datos.length, and each row must hold at least vec_tits.length entries.
            String cad_res=this.arr_Datos[arg_ren_datos][index_DelCampo];
            if(cad_res==null){
                cad_res="";
            }
            // The name has already been lowercased, unquoted and trimmed, so FIELD("UUID") also
            // gets the marker when the value is empty.
            if(nombre_o_Index_Campo.equals("uuid")&&cad_res.equals("")){
                cad_res="UUID INVALIDO";
            }
            //Regresa Valor formateado
            return cad_res;
        }else{
        this.v_msg="Error: Index del campo es mayor a arr_length";
        return "";
        }

    }

    public String m_70_Calcula_FIELD_Contains(int arg_ren_datos,String arg_Parametros){
        //1. Obtiene los paramametros
        String arr_Params[]=miReg_formuSintax.m_ArgsEnCadena_to_ArgsArr(arg_Parametros.toLowerCase());
        String nombre_Campo;
        int indexDelCampoDeseado;
        if(arr_Params==null||arr_Params.length<=0){
            return "";
        }
        else{
            //Obtiene el nombre del campo
            nombre_Campo=milibAtributos.m_comillasQuitar_Texto_o_Variable(arr_Params[0]);//tambien SEA UN NUMERO ENCADENADO
        }
        //Ya recortado
        nombre_Campo=nombre_Campo.toLowerCase();

        indexDelCampoDeseado=-1;
        // The first title containing the text wins, so "total" can hit "subtotal" if that column
        // comes first. The name is not trimmed, so spaces count.
        for(int ren=0;ren<this.vec_tits.length;ren++){
            if(this.vec_tits[ren].toLowerCase().contains(nombre_Campo)){
                indexDelCampoDeseado=ren;
                break;
            }
        }

        if(indexDelCampoDeseado==-1){
            this.v_msg="Error: No se encontro el campo: "+nombre_Campo;
            return "";
        }

        //Si llega a encontrar el index del campo
       //Si se desea un renglon de los datos diferente al default.
        if(arr_Params.length>=2){
            String cualRenDatos=milibAtributos.m_comillasQuitar_Texto_o_Variable(arr_Params[1]);
            if(cualRenDatos.toLowerCase().trim().equals("last"))
                arg_ren_datos=this.arr_Datos.length-1;
            else{
                if(cualRenDatos.toLowerCase().trim().equals("last-1"))
                    arg_ren_datos=this.arr_Datos.length-2;
                else{
                    arg_ren_datos=c_StrToNum.m_StringToInt(cualRenDatos);
                    if(arg_ren_datos<0||arg_ren_datos>=this.arr_Datos.length){
                    return "";
                    }
                }
            }
        }

        String cad_res=this.arr_Datos[arg_ren_datos][indexDelCampoDeseado];
        if(cad_res==null){
            cad_res="";
        }
        //Regresa Valor formateado
        return cad_res;
    }

    public String m_70_getField_x_indexColumn(int arg_ren_datos,String arg_Parametros){
        //1. Obtiene los paramametros
        String[] arr_Params=miReg_formuSintax.m_ArgsEnCadena_to_ArgsArr(arg_Parametros.toLowerCase());
        String Index_Campo="";
        int index_DelCampo;

        if(arr_Params==null||arr_Params.length<=0){
            return "";
        }else{
            Index_Campo=arr_Params[0];//Sera solo un numero 0,1,2,3..30.
            // The column is given only as a number; titles are not looked up. An out-of-range
            // column gives "" without setting v_msg.
            Index_Campo=milibAtributos.m_comillasQuitar_Texto_o_Variable(Index_Campo);//tambien SEA UN NUMERO ENCADENADO
        }

        //Es un numero. ej. =field_columna("100")
       index_DelCampo=c_StrToNum.m_StringToInt(Index_Campo);
        

        //Si llega a encontrar el index del campo
        if(index_DelCampo>=0 &&  index_DelCampo<this.vec_tits.length){
           //Si se desea un renglon de los datos diferente al default.
            if(arr_Params.length>=2){
                String cualRenDatos=milibAtributos.m_comillasQuitar_Texto_o_Variable(arr_Params[1]);
                if(cualRenDatos.toLowerCase().trim().equals("last"))
                    arg_ren_datos=this.arr_Datos.length-1;
                else{
                    if(cualRenDatos.toLowerCase().trim().equals("last-1"))
                        arg_ren_datos=this.arr_Datos.length-2;
                    else{
                        arg_ren_datos=c_StrToNum.m_StringToInt(cualRenDatos);
                        if(arg_ren_datos<0||arg_ren_datos>=this.arr_Datos.length){
                        return "";
                        }
                    }
                }
            }

            String cad_res=this.arr_Datos[arg_ren_datos][index_DelCampo];
            if(cad_res==null){
                cad_res="";
            }

            //Regresa Valor formateado
            return cad_res;
        }else{
            return "";
        }

    }

    /*
     * Suma todos los valores de la columna del campo indicado.
     * Con 3 parametros (campo,renIni,x) suma desde renIni hasta el renglon actual.
    */
    public String m_70_Calcula_sumFIELD(final String arg_Parametros,final int renDatos){
    String nombreDelCampo;
     int colDentroArray;
     String []arr_Params=miReg_formuSintax.m_ArgsEnCadena_to_ArgsArr(arg_Parametros.toLowerCase());

     if(arr_Params.length<=0){
         return "";
     }else{
        nombreDelCampo=arr_Params[0];
        nombreDelCampo=milibAtributos.m_comillasQuitar_Texto_o_Variable(nombreDelCampo);//tambien SEA UN NUMERO ENCADENADO
     }

     //Busca en las columnas del array el nombre del campo
     colDentroArray=c_Arrays.m_Busca_en_Vector_DevuelveIndice(this.vec_tits, nombreDelCampo,true);

     if(colDentroArray==-1){
         // This message becomes the part's value and enters the operator combination like any
         // number.
         return "Err, campo no encontrado";
     }else{
        int renIniSumar=0;
        int renFinSumar=this.arr_Datos.length;
        //Si hay parametro para renIniSumar-renFinSumar, debe de haber 3 parametros
        if(arr_Params.length==3){
            renIniSumar=c_StrToNum.m_StringToInt(arr_Params[1]);
            renFinSumar=renDatos+1;//Incluye el renglon actual
        }
        return c_Arrays.m_SumaColumnaArray_Double(this.arr_Datos, colDentroArray,renIniSumar,renFinSumar)+"";

     }

    }

    //Recibe sumIfField(campoEvaluado,operador,valorCondicion,campoASumar)
    public String m_70_Calcula_sumIfFIELD(final String arg_Parametros, final int renDatos){
    String campo_Evaluado;
     int col_campoEvaluado;

     // Params are not lowercased here, so a quoted condition keeps its case for the text
     // comparison. The order is: evaluated field, operator, condition value, field to sum. Fewer
     // than four params yields "".
     String []arr_Params=miReg_formuSintax.m_ArgsEnCadena_to_ArgsArr(arg_Parametros);

     if(arr_Params.length<4){
         return "";
     }else{
        campo_Evaluado=arr_Params[0];
        campo_Evaluado=milibAtributos.m_comillasQuitar_Texto_o_Variable(campo_Evaluado);//tambien SEA UN NUMERO ENCADENADO
     }

     //Busca en las columnas del array el nombre del campo
     col_campoEvaluado=c_Arrays.m_Busca_en_Vector_DevuelveIndice(this.vec_tits, campo_Evaluado,true);

     if(col_campoEvaluado==-1){
         return "Err, campo a Evaluar no encontrado";
     }else{

        String cad_operMatemCondicion=arr_Params[1];//Operador matematico
        cad_operMatemCondicion=milibAtributos.m_comillasQuitar_Texto_o_Variable(cad_operMatemCondicion);//Si estan comillas
        // Like the other checks below, a failure returns its message as the part's value.
        if(cad_operMatemCondicion.length()<=0)
            return "No se definio Operador matematico de la condicion";

        //Si el valor esta entrecomillado se compara como texto
        boolean flag_comparandoTexto=arr_Params[2].trim().startsWith("\"");

        String valor_Condicion=arr_Params[2];//Valor de la condicion
        valor_Condicion=milibAtributos.m_comillasQuitar_Texto_o_Variable(valor_Condicion);//tambien SEA UN NUMERO ENCADENADO
        if(valor_Condicion.length()<=0)
            return "No se definio el valor de la condicion";


        String campo_a_sumar=arr_Params[3];
        campo_a_sumar=milibAtributos.m_comillasQuitar_Texto_o_Variable(campo_a_sumar);//tambien SEA UN NUMERO ENCADENADO
        int col_campoASumar=c_Arrays.m_Busca_en_Vector_DevuelveIndice(this.vec_tits, campo_a_sumar,true);

        if(col_campoASumar==-1){
           return "Err, campo a Sumar no encontrado";
        }
                        
        if(flag_comparandoTexto==true){
           return c_Arrays.m_SumIf_condicionCadena(this.arr_Datos, col_campoASumar,col_campoEvaluado,cad_operMatemCondicion, valor_Condicion)+"";
        }else{
           //Si no contiene comillas obligatoriamente la condicion evalua numeros
           return c_Arrays.m_SumIf(this.arr_Datos, col_campoASumar, col_campoEvaluado, cad_operMatemCondicion, valor_Condicion)+"";
        }
     }

    }

    public String m_75_Json_Field(int arg_ren_datos, String arg_Parametros){

        if(arg_Parametros.length()<=0){
            return "";
        }

        //=jsonField(campoConJson,llaveJson,renglon)
        String []arr_Params=miReg_formuSintax.m_ArgsEnCadena_to_ArgsArr(arg_Parametros);

        if(arr_Params.length<2){
            return "";
        }

        String campoMySQL_con_JSON=arr_Params[0];
        String key_json_deseado=arr_Params[1];

        //Renglon opcional de los datos
        if(arr_Params.length>=3){
            String cualRenDatos=milibAtributos.m_comillasQuitar_Texto_o_Variable(arr_Params[2]);

            // jsonField accepts "last" but not "last-1". Any other value is a row number and must
            // be in range.
            if(cualRenDatos.toLowerCase().trim().equals("last"))
                arg_ren_datos=this.arr_Datos.length-1;
            else{
                arg_ren_datos=c_StrToNum.m_StringToInt(cualRenDatos);
                if(arg_ren_datos<0||arg_ren_datos>=this.arr_Datos.length){
                return "";
                }
            }
        }

        // The row override is applied here and passed in as the default row, so the field name
        // reaches FIELD without a row argument of its own. FIELD then lowercases and unquotes it.
        String cad_json=m_70_Calcula_FIELD(arg_ren_datos, campoMySQL_con_JSON);
        String cad_resultado=c_JSon.m_getString(cad_json, key_json_deseado);

        return cad_resultado;
    }

    //fieldarray(field,cadSeparador,index[0-max])
    //Se usa si los datos en un campo de la BD de un CFDI estan separados por un separador.
    public String m_70_Calcula_FIELDARRAY(int arg_ren_datos,String arg_Parametros){
        String campoMySQLDeseado;
        String cadeConSeparador;
        String cad_posElementoDeseado;

        String arr_Params[]=miReg_formuSintax.m_ArgsEnCadena_to_ArgsArr(arg_Parametros);

        if(arr_Params.length<3){
            return "";
        }
        else{
            //fieldARRAY("tasa",";","1")
            campoMySQLDeseado=milibAtributos.m_comillasQuitar_Texto_o_Variable(arr_Params[0]).toLowerCase();
            // The separator is trimmed, so one made only of spaces becomes empty and returns ""
            // below.
            cadeConSeparador=milibAtributos.m_comillasQuitar_Texto_o_Variable(arr_Params[1]).trim();//Cadena2
            cad_posElementoDeseado=arr_Params[2].trim();//Cadena3
        }

        //Ya recortado
        int colDentroArray;
        colDentroArray=c_Arrays.m_Busca_en_Vector_DevuelveIndice(this.vec_tits, campoMySQLDeseado,true);
        if(colDentroArray==-1){
            this.v_msg="NoFieldFound"+campoMySQLDeseado;
            // The error text, including the raw params, is appended to the result as this part's
            // value.
            return "NoFieldFound: "+arg_Parametros;
        }

        // This always uses the caller's row, because fieldarray takes no row argument.
        String cad_Texto=this.arr_Datos[arg_ren_datos][colDentroArray];
        if(cad_Texto.trim().length()<=0){
            return "";
        }

        if(cadeConSeparador.length()==0){
          return "";
        }

        //Ya encontro el campo
        String arr_datos[]=c_String.m_StrToVec_Str_charSeparador(cadeConSeparador, cad_Texto, false);
        if(arr_datos==null || arr_datos.length<0){
            return "";
        }

        int index_posDeseada;
        if(cad_posElementoDeseado.equals("0"))
            index_posDeseada=0;
        else{
            index_posDeseada=c_StrToNum.m_StringToInt(cad_posElementoDeseado);
            // Any text other than the literal "0" that converts to 0 returns "", so the first
            // element is reachable only by writing "0".
            if(index_posDeseada==0)
                return "";
        }

        //Toma el valor de elemento del campo
        if(index_posDeseada>=0 && index_posDeseada<arr_datos.length){
            //Regresa Valor formateado
            return arr_datos[index_posDeseada];
        }else{
            return "";
        }

    }

    //=montoPorFormaDePago("Tarjeta de Credito")
    public String m_MontoPorFormaDePago(int arg_ren_datos, String arg_Parametros){       
        // The prefix is lowercased before the case-sensitive startsWith, so the stored method must
        // begin with that same lowercase text. Slots 1 to 3 are tried in order, and the first
        // prefix match wins.
        String []arr_Params=miReg_formuSintax.m_ArgsEnCadena_to_ArgsArr(arg_Parametros.toLowerCase());
        if(arr_Params==null || arr_Params.length<=0){
            return "";
        }

        String param_1_formaPago=milibAtributos.m_comillasQuitar_Texto_o_Variable(arr_Params[0]);
        int col_metodo,col_monto;
        String metodoPago;

        col_metodo=c_Arrays.m_Busca_en_Vector_DevuelveIndice(this.vec_tits, "MetPago1",true);
        col_monto=c_Arrays.m_Busca_en_Vector_DevuelveIndice(this.vec_tits, "metPago_Monto1",true);
        if(col_metodo>=0){
            metodoPago=this.arr_Datos[arg_ren_datos][col_metodo];
            if(metodoPago.startsWith(param_1_formaPago))
                return this.arr_Datos[arg_ren_datos][col_monto];
        }

        col_metodo=c_Arrays.m_Busca_en_Vector_DevuelveIndice(this.vec_tits, "MetPago2",true);
        col_monto=c_Arrays.m_Busca_en_Vector_DevuelveIndice(this.vec_tits, "metPago_Monto2",true);
        if(col_metodo>=0){
            metodoPago=this.arr_Datos[arg_ren_datos][col_metodo];
            if(metodoPago.startsWith(param_1_formaPago))
                return this.arr_Datos[arg_ren_datos][col_monto];
        }

        col_metodo=c_Arrays.m_Busca_en_Vector_DevuelveIndice(this.vec_tits, "MetPago3",true);
        col_monto=c_Arrays.m_Busca_en_Vector_DevuelveIndice(this.vec_tits, "metPago_Monto3",true);
        if(col_metodo>=0){
            metodoPago=this.arr_Datos[arg_ren_datos][col_metodo];
            if(metodoPago.startsWith(param_1_formaPago))
                return this.arr_Datos[arg_ren_datos][col_monto];
        }

        //Solo si no hay una formapago explicita debe de ir el retorno de un monto en cero
        return "0.00";
    }

    //Si es diferente a cero, no se dibuja
    public String m_ifZero_noPrint(int ren_datos,String arg_Parametros){
        String nombreCampo;
        String valorDelCampo;
        double v_valorCampo;

        String []arr_Params=miReg_formuSintax.m_ArgsEnCadena_to_ArgsArr(arg_Parametros);
        if(arr_Params.length<1){
            return "Error en numero de parametros de funcion  ifZero_NoPrint()";
        }
        else{
            nombreCampo=arr_Params[0].toLowerCase();
        }

        valorDelCampo = m_70_Calcula_FIELD(ren_datos,nombreCampo);
        v_valorCampo=c_StrToNum.m_StringToDouble(valorDelCampo);

        // Zero returns the break marker and any other value returns the no-draw marker; both are
        // appended to the result as literal text. A field that is not found reads as "" and is
        // treated as whatever m_StringToDouble makes of empty text.
        if(v_valorCampo==0){
            return "#maines_break#";
        }

        return "maines_funcion_no_dibujable";
    }
    
   /*
    * subtitulo_cuerpo(campoPivote,comportamiento,texto_o_campo,...)
    * Comportamiento "a": solo se dibuja si el campo pivote es mayor a 0
    * y su valor cambio respecto al renglon anterior.
    * Desde el tercer parametro se concatenan los textos entrecomillados y los valores de los campos.
    */
    public String m_subtituloCuerpo(int ren_datos, String arg_Parametros){
        //Sacar el valor del dato actual.
         String nombreCampo;
         String valorDelCampo;
         double v_valorCampo;

         String arr_Params []=miReg_formuSintax.m_ArgsEnCadena_to_ArgsArr(arg_Parametros);
         if(arr_Params.length<3){
             return "Error en numero de parametros de funcion  subtitulo_cuerpo()";
         }
         else{
             nombreCampo=arr_Params[0].toLowerCase();
         }

         valorDelCampo=this.m_70_Calcula_FIELD(ren_datos, nombreCampo);

         v_valorCampo=c_StrToNum.m_StringToDouble(valorDelCampo);
         // Quotes are stripped from the behavior. Only "a" filters; any other value always draws
         // the subtitle.
         String cad_tipoComportamiento=arr_Params[1].toLowerCase().replace("\"","");
         switch(cad_tipoComportamiento){
               case "a":{
                   if(v_valorCampo<=0)
                       return "";

                  //Busca diferencia
                  if(ren_datos>1){
                      double valor_campoPivote_del_renAnterior=this.m_70_Calcula_FIELD_double(ren_datos-1, nombreCampo);
                      if(v_valorCampo==valor_campoPivote_del_renAnterior){
                       return "";
                      }
                  }
                  break;
               }
         }

         String cad_concatenado="";
         for(int x=2;x<arr_Params.length;x++){
             String campo_o_texto=arr_Params[x];
             // Quoted parts are appended with every quote removed. Anything else is read as a
             // field name on the current row.
             if(campo_o_texto.startsWith("\"")){
                 cad_concatenado+=campo_o_texto.replace("\"","");//Quita
             }else{
                   cad_concatenado+=this.m_70_Calcula_FIELD(ren_datos, campo_o_texto);
             }
         }

         // Every ".0" in the whole concatenation is dropped, literal text included, so a pivot
         // value read as "12.0" prints as "12".
         cad_concatenado=cad_concatenado.replace(".0","");
         return cad_concatenado;
    }

   /*
    * Busca un valor y devuelve otro del mismo renglon
    * =buscar("campoBusqueda","valorBuscado","campoARetornar","valorSiNoEncontrado")
   */
   public String m_buscar(final String arg_Parametros){
         String arr_Params []=miReg_formuSintax.m_ArgsEnCadena_to_ArgsArr(arg_Parametros);
         if(arr_Params.length<4){
             return "Error numero params funcion buscar()";
         }

         String nombreCampoBusqueda;
         String valorBuscado;
         String nombreCampoARetornar;
         String valorSiNoEncontrado;
         
         nombreCampoBusqueda=arr_Params[0].trim();
         nombreCampoBusqueda=milibAtributos.m_comillasQuitar_Texto_o_Variable(nombreCampoBusqueda);

         valorBuscado=arr_Params[1].trim();
         valorBuscado=milibAtributos.m_comillasQuitar_Texto_o_Variable(valorBuscado);

         // Only the name of the field to return is lowercased; the search field name keeps its
         // case for the title lookup.
         nombreCampoARetornar=arr_Params[2].toLowerCase().trim();
         nombreCampoARetornar=milibAtributos.m_comillasQuitar_Texto_o_Variable(nombreCampoARetornar);

         valorSiNoEncontrado=arr_Params[3];
         valorSiNoEncontrado=milibAtributos.m_comillasQuitar_Texto_o_Variable(valorSiNoEncontrado);//tambien SEA UN NUMERO ENCADENADO

         //Si no existe el campo de busqueda retorna el valor por omision
        int colDeBusqueda=c_Arrays.m_Busca_en_Vector_DevuelveIndice(this.vec_tits, nombreCampoBusqueda,true);
        if(colDeBusqueda<0){
            return valorSiNoEncontrado;
        }

        //***********************************
        int renValorBuscado;
        // The search covers all rows regardless of the current one. Every lookup failure returns
        // the fourth param, unquoted.
        renValorBuscado=c_Arrays.m_Busca_en_Array_DevuelveIndice(this.arr_Datos, colDeBusqueda,valorBuscado);
        if(renValorBuscado<0){
            return valorSiNoEncontrado;
        }

        //************************************************************
        //Si encontro renglon con valor buscado, entonces tomar el nombre de campo a retornar
        int colCampoARetornar=c_Arrays.m_Busca_en_Vector_DevuelveIndice(this.vec_tits, nombreCampoARetornar,true);
        if(colCampoARetornar<0){
            return valorSiNoEncontrado;
        }

        return this.arr_Datos[renValorBuscado][colCampoARetornar];
    }

   //Convierte la unidad de medida del campo a la clave de unidad de aduana (Comercio Exterior)
   public String m_UMedida_Convertir_a_UMAduana(int arg_ren_datos,String arg_Parametros){
       // The params go straight to FIELD, so a row argument after the field name works here too.
       String cad_UMEdida=this.m_70_Calcula_FIELD(arg_ren_datos, arg_Parametros);
       //Protecciones
       if(cad_UMEdida.equals("")){
           return "";
       }

       switch(cad_UMEdida.toUpperCase().trim()){

           case "KG":{
               return "01";//KILOGRAMO
           }
           case "GR":{
               return "02";//GRAMO
           }
           case "MT":{
               return "03";//METRO
           }
           case "MT2":{
               return "04";//METRO CUADRADO
           }
           case "MT3":{
               return "05";//METRO CUBICO
           }
           case "LT":{
               return "08";//LITRO
           }
           case "KIT":{
               return "12";
           }
           case "TON":{
               return "14";//TONELADA
           }
           case "DECENA":{
               return "17";//DECENA
           }
           case "CENTENA":{
               return "18";//CENTENA
           }
           case "CAJA":{
               return "20";
           }
           case "SER":{
               return "99";//SERVICIO
           }
           default:{
               // Any unit not listed maps to "06". Only an empty field gives "".
               return "06";
           }
       }      
   }

   public String m_UMedida_Convertir_a_UMEstandar(int arg_ren_datos,String arg_Parametros){
       String cad_UMEdida=this.m_70_Calcula_FIELD(arg_ren_datos, arg_Parametros);
       //Protecciones
       if(cad_UMEdida.equals("")){
           return "";
       }

       switch(cad_UMEdida.toUpperCase().trim()){
           case "KG":{
               return "KGM";//KILOGRAMO
           }
           case "GR":{
               return "GRM";//GRAMO
           }
           case "MT3":{
               return "MTQ";//METRO CUBICO
           }
           case "LT":{
               return "LTR";//LITRO
           }
           case "KIT":{
               return "XKI";//KIT
           }
           case "TON":{
               return "TNE";//TONELADA
           }
           case "CAJA":{
               return "XBX";//CAJA
           }
           default:{
               return "XUN";//XUN de pieza
           }
       }
   }

   public String m_toClavePais_ISO3Chars(final String arg_ValorAConvertir){

       switch(arg_ValorAConvertir.toUpperCase().trim()) {

           case "MEXICO":case "M\u00c9XICO":{
               return "MEX";
           }
           case "USA":case "EUA":   case "EU":case "ESTADOS UNIDOS":{
               return "USA";
           }default:{
               // Matching uses the upper-cased, trimmed text, but unmatched input is returned
               // unchanged and untrimmed.
               return arg_ValorAConvertir;
           }
       }

   }

   public String m_toEstado3Letras(final String arg_ValorAConvertir){
       // Names with accents or other spellings fall to default and come back unchanged. Here
       // "MEXICO" means the state, not the country as in m_toClavePais_ISO3Chars.
       switch(arg_ValorAConvertir.toUpperCase().trim()){
           case "AGUASCALIENTES":{
               return "AGU";
           }
           case "BAJA CALIFORNIA NORTE":{
               return "BCN";
           }
           case "BAJA CALIFORNIA SUR":{
               return "BCS";
           }
           case "CAMPECHE":{
               return "CAM";
           }
           case "COAHUILA":{
               return "COA";
           }
           case "COLIMA":{
               return "COL";
           }
           case "CHIHUAHUA":{
               return "CHH";
           }
           case "CHIAPAS":{
               return "CHP";
           }
           case "CDMX":case "CIUDAD DE MEXICO":case "CD.DE MEXICO":{
               return "DIF";
           }
           case "DURANGO":{
               return "DUR";
           }
           case "GUERRERO":{
               return "GRO";
           }
           case "GUANAJUATO":{
               return "GUA";
           }
           case "HIDALGO":{
               return "HID";
           }
           case "JALISCO":{
               return "JAL";
           }
           case "MEXICO":case "ESTADO DE MEXICO":{
               return "MEX";
           }
           case "MICHOACAN":{
               return "MIC";
           }
           case "MORELOS":{
               return "MOR";
           }
           case "NAYARIT":{
               return "NAY";
           }
           case "NUEVO LEON":{
               return "NLE";
           }
           case "OAXACA":{
               return "OAX";
           }
           case "PUEBLA":{
               return "PUE";
           }
           case "QUERETARO":{
               return "QUE";
           }
           case "QUINTANA ROO":{
               return "ROO";
           }
           case "SINALOA":{
               return "SIN";
           }
           case "SAN LUIS POTOSI":{
               return "SLP";
           }
           case "SONORA":{
               return "SON";
           }
           case "TABASCO":{
               return "TAB";
           }
           case "TAMAULIPAS":{
               return "TAM";
           }
           case "TLAXCALA":{
               return "TLA";
           }
           case "VERACRUZ":{
               return "VER";
           }
           case "YUCATAN":{
               return "YUC";
           }
           case "ZACATECAS":{
               return "ZAC";
           }
           default:{
               return arg_ValorAConvertir;
           }
       }
   }

    private String m_auxiliar_quitaComillas_IniYFin(String arg_valorTexto) {
        if(arg_valorTexto.startsWith("\"")){
            arg_valorTexto=arg_valorTexto.substring(1);
        }

        if(arg_valorTexto.endsWith("\"")){
            arg_valorTexto=arg_valorTexto.substring(0, arg_valorTexto.length()-1);
        }
        return arg_valorTexto;
    }

    private boolean m_auxiliar_verificaSiEs_Texto_Entrecomillado(final String arg_valorTexto) {
        if(arg_valorTexto.startsWith("\""))
            return true;
        else
            return false;
    }
    
    //Suma un campo y regresa la cantidad en letra
    private String m_letterSumField(final String arg_params){
         String nombreDelCampo;
         int colDentroArray;
         
         String arr_Params[]=miReg_formuSintax.m_ArgsEnCadena_to_ArgsArr(arg_params.toLowerCase());

         if(arr_Params.length<=0){
             return "";
         }else{
            nombreDelCampo=arr_Params[0];
         }

         //Busca en las columnas del array el nombre del campo
         colDentroArray=c_Arrays.m_Busca_en_Vector_DevuelveIndice(this.vec_tits, nombreDelCampo,true);

         if(colDentroArray==-1){
             return "Err, campo no encontrado";
         }

           // This is called with row 0, so a third param would sum only up to row 0. With
           // (field,moneda) the whole column is summed, and the currency arrives lowercased.
           String cdad=m_70_Calcula_sumFIELD(arg_params,0);

           String cad_Moneda="";
           if(arr_Params.length==2){
              cad_Moneda=arr_Params[1];   
           }
           
           c_CdadEnLetra letras=new c_CdadEnLetra();
           return letras.m_ConvierteNumero_a_Letra(c_StrToNum.m_StringToDouble(cdad), cad_Moneda); 
     }  
      
    //<editor-fold defaultstate="collapsed" desc="FUNCIONES DE FORMATO">
    public String m_user(){
        return "c_parsys.v_User_User";
    }
    
    private String m_replace(String arg_cadenaOriginal,String arg_Params){
       if(arg_Params.trim().equals("")){
          // The message, not the formula text, becomes the new accumulated result.
          return "Err replace(): "+arg_cadenaOriginal;
       }
        
       final String arr_Params []=miReg_formuSintax.m_ArgsEnCadena_to_ArgsArr(arg_Params);
       if(arr_Params.length<2)
           return "replace(): faltan parametros: "+arg_cadenaOriginal;
       else{
            // An escaped comma \, becomes a plain comma, so a comma can be searched for or
            // inserted. Every occurrence is replaced.
            String oldChar=milibAtributos.m_comillasQuitar_Texto_o_Variable(arr_Params[0]).replace("\\,", ",");
            String newChar=milibAtributos.m_comillasQuitar_Texto_o_Variable(arr_Params[1]).replace("\\,", ",");
            arg_cadenaOriginal=arg_cadenaOriginal.replace(oldChar, newChar);      
       }       
       
       return arg_cadenaOriginal;
    }
    
    private String m_formatDate(String arg_cadenaOriginal,String arg_Params){
       if( arg_cadenaOriginal==null||arg_cadenaOriginal.trim().equals("")){
           return "";
       }else
           if(arg_cadenaOriginal.length()<8){
               // Text shorter than 8 characters is returned without formatting.
               return arg_cadenaOriginal;
           }
        
       
       if(arg_Params.trim().equals("")){
          return "Err formatDate(): "+arg_cadenaOriginal;
       }
        
       final String arr_Params []=miReg_formuSintax.m_ArgsEnCadena_to_ArgsArr(arg_Params);
       if(arr_Params.length<1)
           return "formatDate() faltan parametros: "+arg_cadenaOriginal;
       else{
            String formatoDeseado=milibAtributos.m_comillasQuitar_Texto_o_Variable(arr_Params[0]);
            if(formatoDeseado.length()==0){
                return arg_cadenaOriginal;
            }
           
            final String[] arr_ddmmyyyy = c_fecha.m_arr_ddmmyyyy(arg_cadenaOriginal);
            String fechaTipoMexico=arr_ddmmyyyy[0]+"-"+arr_ddmmyyyy[1]+"-"+arr_ddmmyyyy[2];
                     
            String fechaFormateada=formatoDeseado;                
            // The longest tokens are replaced first so that "yyyy" is not consumed by "yy", and
            // "mmmm" is not consumed by "mmm" or "mm". For example, "dd/mm/yyyy" receives the day,
            // the month number and the four-digit year.
            fechaFormateada=fechaFormateada.replace("yyyy", c_fecha.m_Year(fechaTipoMexico)+"");
            fechaFormateada=fechaFormateada.replace("yy", c_fecha.m_Year_2Digitos(fechaTipoMexico));
            fechaFormateada=fechaFormateada.replace("mmmm", c_fecha.m_RecibeFechaCadena_RegresaMesEnLetra(fechaTipoMexico));
            fechaFormateada=fechaFormateada.replace("mmm", c_fecha.m_RecibeFechaCadena_RegresaMesEnLetra(fechaTipoMexico));
            fechaFormateada=fechaFormateada.replace("mm", c_fecha.m_Month(fechaTipoMexico)+"");                
            fechaFormateada=fechaFormateada.replace("dd", c_fecha.m_Day(fechaTipoMexico)+"");
            return fechaFormateada;            
       }              
    }
    
    private String m_formatNumber(String arg_cadenaOriginal,String arg_Params){
       if(arg_cadenaOriginal==null||arg_cadenaOriginal.trim().equals(""))
           return "";
        
       if(arg_Params.trim().equals("")){
          return arg_cadenaOriginal;
       }
        
       final String arr_Params []=miReg_formuSintax.m_ArgsEnCadena_to_ArgsArr(arg_Params);
       // Two params are required, although only the first one, the number of decimals, is used.
       if(arr_Params.length<2)
           return "formatNumbre() faltan parametros: "+arg_cadenaOriginal;
       else{
            final int decimales=c_StrToNum.m_StringToInt(arr_Params[0]);
            return c_Formatea.m_FormateaStringNumerico(arg_cadenaOriginal, decimales);
       }              
    }
    
    //</editor-fold>

    
}
