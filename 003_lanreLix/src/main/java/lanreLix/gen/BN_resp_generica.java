/*
 * Carries the outcome of an operation: a success flag, a message, and either a JSON text or a long
 * folio. The first constructor takes the JSON text and sets folioLong to zero, while the second
 * takes the folio and sets cad_json to the empty string. Right after construction, only one of the
 * two carries data. There is no no-argument constructor, and any setter can overwrite a field
 * afterwards.
 */
package lanreLix.gen;

public class BN_resp_generica {

        private boolean resp=false;
        private String mensaje="";
        private String cad_json=""; 
        private long folioLong=0;
        //------------------
        public BN_resp_generica(boolean a_resp, String a_mensaje, String a_cad_json){
            this.resp=a_resp;
            this.mensaje=a_mensaje;
            this.cad_json=a_cad_json; 
            this.folioLong=0;
        };
        //-------------------
        public BN_resp_generica(boolean a_resp, long a_folioLong, String a_mensaje){
            this.resp=a_resp;
            this.mensaje=a_mensaje;
            this.cad_json=""; 
            this.folioLong=a_folioLong;
        };
        //-------------------
        public boolean isResp(){return this.resp;};
        public void setResp(boolean resp){this.resp=resp;};
        //-------------------
        public String getMensaje(){return this.mensaje;};
        public void setMensaje(String mensaje){this.mensaje=mensaje;};
        //-------------------
        public String getCad_json(){
            return this.cad_json;
        };
        //--------------
        public void setCad_json(String cad_json){
            this.cad_json=cad_json;
        };
        //------------------------------ 
        public long getFolioLong(){return this.folioLong;};
        public void setFolioLong(long folioLong){this.folioLong=folioLong;};        
    
        
}
