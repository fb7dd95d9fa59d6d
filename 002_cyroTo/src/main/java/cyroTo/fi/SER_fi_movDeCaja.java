/*
 * Saves a cash movement through DAO_FI_CA_75_MovsDeCaja, then asks DAO_CO_50_contabiliza_CAJA to
 * create its accounting póliza. Outcomes are reported through the public v_msg1, v_msg2 and
 * v_poliza fields, and deletion is delegated to the same movement DAO.
 */
package cyroTo.fi;

import lanreLix.fi.BN_fi_MovsDeCaja_CAB;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.co.DAO_CO_50_contabiliza_CAJA;
import renlaRio.fi.DAO_FI_CA_75_MovsDeCaja;

public class SER_fi_movDeCaja {
    
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    int v_operReq=0;
    public  String v_msg1 = "";
    public  String v_msg2 = "";
    public  String v_poliza = "";
    
    DAO_FI_CA_75_MovsDeCaja dao_movCaja;
    public   BN_fi_MovsDeCaja_CAB bn_movDeCaja;
    
    DAO_CO_50_contabiliza_CAJA miC_Contabiliza;
    
    public SER_fi_movDeCaja(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        
        this.miConnDB_provider = a_ConnProvider;
        miC_Contabiliza = new DAO_CO_50_contabiliza_CAJA(this.miConnDB_provider);
    }


    public boolean m_Verificar() {
        // Sin validaciones por ahora
        return true;
    }

    
    private void m_limpiarVars() {
        v_msg1 = "";
        v_msg2 = "";
        this.v_poliza = "";
    }
    
    public boolean m_GRABAR_Macro(int arg_operReq, BN_fi_MovsDeCaja_CAB a_bn) {
        
        if (a_bn==null){
            this.v_msg1 = "ErrSER: Bn mov caja es null";
            return false;
        }

        if (a_bn.getCuerpo_partidas()==null || a_bn.getCuerpo_partidas().isEmpty()){
            this.v_msg1 = "ErrSER: Bn mov caja No tiene partidas";
            return false;
        }
        
        // Messages and v_poliza are cleared only after the input checks pass, so a rejected call
        // leaves the previous call's v_poliza and v_msg2 in place.
        this.m_limpiarVars();

        // graba mov caja
        if (this.dao_movCaja==null)
            this.dao_movCaja = new DAO_FI_CA_75_MovsDeCaja(this.miConnDB_provider);
        
        // The DAO is created on first use and reused by later calls on this service, including
        // m_Borrar.
        boolean res = this.dao_movCaja.m_Grabar(arg_operReq, a_bn, null);
        if (res==false){
            this.v_msg1 = this.dao_movCaja.v_msg1;
            this.v_msg2 = this.dao_movCaja.v_msg2;
            return false;
        }

        // The folio assigned by the save is copied back onto a_bn before a_bn is passed to
        // m_Poliza_Crear.
        a_bn.setFolio(this.dao_movCaja.v_BN.getFolio());
        StringBuilder cad_msg = new StringBuilder();
        cad_msg.append("Se grabo Mov de Caja: "+ this.dao_movCaja.v_BN.getFolio() );

        //*******************
        // Contabiliza
        long poliza = this.miC_Contabiliza.m_Poliza_Crear(a_bn);
        // A póliza number above zero counts as success, and only then are v_poliza and
        // bn_movDeCaja set.
        if (poliza>0){
            cad_msg.append("\n").append( "-Se Contabilizo, poliza "+poliza);
            this.v_poliza = poliza+"";
            this.bn_movDeCaja = a_bn;
        }else{
            cad_msg.append("\n").append( "**ERR No se Contabilizo "+this.miC_Contabiliza.v_msg1);
            this.v_msg2 = this.miC_Contabiliza.v_msg2;
        }
        
        this.v_msg1 = cad_msg.toString();
        
        
        // Returns true whenever the movement was saved, even if accounting failed, so callers must
        // check v_poliza or v_msg1 to learn whether a póliza exists.
        return true;

    }

    // Borrar mov de fi_movs de caja
    public boolean m_Borrar(String a_folio) {
        
        if (this.dao_movCaja==null)
            this.dao_movCaja = new DAO_FI_CA_75_MovsDeCaja(this.miConnDB_provider);
        
        // The DAO messages are copied whatever the result.
        boolean res = this.dao_movCaja.m_Borrar(a_folio);
        this.v_msg1 = this.dao_movCaja.v_msg1;
        this.v_msg2 = this.dao_movCaja.v_msg2;
        
        return res;
    }

}
