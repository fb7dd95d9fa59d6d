/*
 * Holds one customer payment receipt as private fields. Each field is read and written through a
 * getter and setter pair that does no validation, conversion or other work. Numeric fields start
 * at zero, text fields at the empty string and the amount at BigDecimal.ZERO, while the two dates
 * and the creation time start null. Callers fill the object field by field and read it back the
 * same way. No call order is needed, and when a setter is called several times the last value
 * wins.
 */
package lanreLix.fi;

public class BN_fi_reciboDePago_ctes {

         /**
          * Starts at 0, so a record whose folio was never set reads the same as one explicitly
          * given folio 0.
          */
         private int Folio=0;
         /**
          * Has no initializer, so this field, Fecha_Creacion and Hora_Creacion stay null until
          * set, and code that formats or compares them must handle null.
          */
         private java.sql.Date Fecha_pago;
         private java.sql.Date Fecha_Creacion;
         private int id_cliente=0;
         private String Cliente="";
         private String rfc="";
         private String Estatus="";
         /**
          * An int like Folio and id_cliente, so a value outside the int range has to be narrowed
          * before it can be stored here.
          */
         private int poliza=0;
         private String Facturado="";
         private String medio_de_Pago="";
         /**
          * BigDecimal keeps the amount as an exact decimal, unlike moneda_tc, which is a double,
          * so multiplying the two needs a conversion such as BigDecimal.valueOf(moneda_tc).
          */
         private java.math.BigDecimal Monto_Mov=java.math.BigDecimal.ZERO;
         private String moneda="";
         /**
          * Defaults to 0, so any amount multiplied by it before setMoneda_tc is called comes out
          * as zero.
          */
         private double moneda_tc=0;
         private String FolioChequeDePago="";
         private String NoCtaTDCdelCte="";
         private String Banco_cliente="";
         private int id_Cobrador=0;
         private String Cobrador="";
         private String receptor_pago="";
         /**
          * Kept as text, unlike id_cliente and id_Cobrador, which are ints.
          */
         private String id_receptorPago="";
         private String sucursal="";
         private String Comentarios="";
         private String Autor="";
         private java.sql.Time Hora_Creacion;
         /**
          * Free text kept apart from the receipt fields; it starts empty.
          */
         private String log="";
        //-------------------
        public String getLog(){
            return log;
        };                  
        public void setLog(String log){
            // Replaces the whole text, so earlier log content is not kept.
            this.log=log;
        };    
        //-------------------
        public int getFolio(){return this.Folio;};
        public void setFolio(int Folio){this.Folio=Folio;};
        //-------------------
        public java.sql.Date getFecha_pago(){return this.Fecha_pago;};
        /**
         * Stores the caller's java.sql.Date reference without copying it, and that type is
         * mutable, so later changes to the passed object show up through getFecha_pago.
         */
        public void setFecha_pago(java.sql.Date Fecha_pago){this.Fecha_pago=Fecha_pago;};
        //-------------------------
        public java.sql.Date getFecha_Creacion(){return this.Fecha_Creacion;};
        public void setFecha_Creacion(java.sql.Date Fecha_Creacion){this.Fecha_Creacion=Fecha_Creacion;};
        //----------------------------
        public int getId_cliente(){return this.id_cliente;};
        public void setId_cliente(int id_cliente){this.id_cliente=id_cliente;};
        //-----------------------------
        public String getCliente(){return this.Cliente;};
        public void setCliente(String Cliente){this.Cliente=Cliente;};        
        //-----------------------------
        public String getRfc(){
            return this.rfc; 
        };
        //--------------------------------
        public void setRfc(String rfc){
            
            this.rfc=rfc;
        }
        //-------------------------------- 
        public String getEstatus(){return this.Estatus;};
        public void setEstatus(String Estatus){this.Estatus=Estatus;};        
        //-----------------------------
        public int getPoliza(){return this.poliza;};
        public void setPoliza(int poliza){this.poliza=poliza;};
        //-----------------------------
        public String getFacturado(){
            return this.Facturado; 
        };
        //---
        public void setFacturado(String Facturado){
            
            this.Facturado=Facturado;
        }
        //--------------------------
        public String getMedio_de_Pago(){return this.medio_de_Pago;};
        public void setMedio_de_Pago(String medio_de_Pago){this.medio_de_Pago=medio_de_Pago;};        
        //-----------------------------
        public java.math.BigDecimal getMonto_Mov(){
            return this.Monto_Mov;
        };
        //--------------
        public void setMonto_Mov(java.math.BigDecimal Monto_Mov){
            
            // Stores whatever is passed, null included, which replaces the BigDecimal.ZERO
            // default. BigDecimal is immutable, so the stored value cannot change under this
            // object.
            this.Monto_Mov=Monto_Mov;
        };
        //-----------------------------
        public String getMoneda(){return this.moneda;};
        public void setMoneda(String moneda){this.moneda=moneda;};        
        //-----------------------------
        public double getMoneda_tc(){return this.moneda_tc;};
        /**
         * Takes a double, so a rate such as 17.1 is held as the nearest binary value rather than
         * exactly.
         */
        public void setMoneda_tc(double moneda_tc){this.moneda_tc=moneda_tc;};        
        //-----------------------------
        public String getFolioChequeDePago(){
            return this.FolioChequeDePago;
        };
        //--------------
        public void setFolioChequeDePago(String FolioChequeDePago){
           this.FolioChequeDePago=FolioChequeDePago;
        };
        //-----------------------------
        public String getNoCtaTDCdelCte(){
            return this.NoCtaTDCdelCte; 
        };
        //--------------
        public void setNoCtaTDCdelCte(String NoCtaTDCdelCte){
            this.NoCtaTDCdelCte=NoCtaTDCdelCte;
        };
        //-----------------------------
        public String getBanco_cliente(){return this.Banco_cliente;};
        public void setBanco_cliente(String Banco_cliente){this.Banco_cliente=Banco_cliente;};        
        //-----------------------------
        public int getId_Cobrador(){return this.id_Cobrador;};
        public void setId_Cobrador(int id_Cobrador){this.id_Cobrador=id_Cobrador;};
        //-----------------------------
        public String getCobrador(){return this.Cobrador;};
        public void setCobrador(String Cobrador){this.Cobrador=Cobrador;};   
        //-----------------------------
        public String getReceptor_pago(){return this.receptor_pago;};
        public void setReceptor_pago(String receptor_pago){this.receptor_pago=receptor_pago;};   
        //-----------------------------
        public String getId_receptorPago(){return this.id_receptorPago;};
        public void setId_receptorPago(String id_receptorPago){this.id_receptorPago=id_receptorPago;};    
        //-----------------------------
        public String getSucursal(){return this.sucursal;};
        public void setSucursal(String sucursal){this.sucursal=sucursal;};    
        //-----------------------------
        public String getComentarios(){return this.Comentarios;};
        public void setComentarios(String Comentarios){this.Comentarios=Comentarios;};    
        //-----------------------------
        public String getAutor(){return this.Autor;};
        public void setAutor(String Autor){this.Autor=Autor;};    
        //-----------------------------
        public java.sql.Time getHora_Creacion(){return this.Hora_Creacion;};
        /**
         * Like the date setters, keeps the java.sql.Time reference as passed; null is accepted and
         * returns the field to its unset state.
         */
        public void setHora_Creacion(java.sql.Time Hora_Creacion){this.Hora_Creacion=Hora_Creacion;};    
    
        
}
