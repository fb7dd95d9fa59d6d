/*
 * Builds a sample sales remission in memory: a header with series, client, date, payment form and
 * warehouse, plus two detail lines whose amounts are set directly rather than computed. The detail
 * lines are gathered in a new list in insertion order and handed to the header through
 * setCuerpo_partidas. m_MASTER chooses the test from a selector fixed at 1.
 */
package cyroTo;

import com.valvotor.util.util.c_fecha88;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lanreLix.vt.BN_SD_17_Remisiones_CAB;
import lanreLix.vt.BN_SD_17_Remisiones_DET;

public class d_test_VT_RemisionVentas {
    
    void m_MASTER(){
        
        int oper_OPER = 1;
        
        switch(oper_OPER) {
            
            case 1:    m_Remision_Crear();                              break;
           
        }

    }

    
    public void m_Remision_Crear(){
        
        
                            // One series string is shared by the header and both lines, so
                            // changing it here keeps all three in step.
                            String cad_serie = "AAA";
                
                            
                            BN_SD_17_Remisiones_CAB bn_cab = new BN_SD_17_Remisiones_CAB();  
                            
                            bn_cab.setClase(  "VENTA" );
                            
                            bn_cab.setSerie( cad_serie );
                            bn_cab.setId_cliente(3L);
                            bn_cab.setCliente_nombre("Rodrigo");
                            
                            bn_cab.setFecha( c_fecha88.m_Hoy_to_SQLDate() );
                            
                            bn_cab.setForma_de_Pago("CONTADO");
                            
                            bn_cab.setAlmacen("AL22");
                            
                            //cuerpo
                            BN_SD_17_Remisiones_DET bn_partida = new BN_SD_17_Remisiones_DET();
                            bn_partida.setSerie(cad_serie);
                            bn_partida.setId_producto("1");
                            bn_partida.setProducto_nombre("Coca Cola");
                            bn_partida.setTipo_Producto("PRO");
                            bn_partida.setUnidad_Medida("PZA");
                            bn_partida.setCantidad( BigDecimal.TEN );
                            
                            // BigDecimal.valueOf(double) goes through Double.toString, giving
                            // exactly 1.16 rather than the long binary expansion that new
                            // BigDecimal(1.16) would produce.
                            bn_partida.setIva( BigDecimal.valueOf(1.16) );
                            bn_partida.setSubtotal_1( BigDecimal.valueOf(10) );
                            bn_partida.setSubtotal_2( BigDecimal.valueOf(10) );
                            // Total equals subtotal plus tax, 10 + 1.16 = 11.16; no code here
                            // checks that, so editing one amount means editing the total too.
                            bn_partida.setTotal( BigDecimal.valueOf(11.16) );
        
                            
                                    BN_SD_17_Remisiones_DET bn_partida_2 = new BN_SD_17_Remisiones_DET();
                                    bn_partida_2.setSerie(cad_serie);
                                    bn_partida_2.setId_producto("15");
                                    bn_partida_2.setProducto_nombre("Azucar Morena");
                                    bn_partida_2.setTipo_Producto("PRO");
                                    bn_partida_2.setUnidad_Medida("PZA");
                                    bn_partida_2.setCantidad( BigDecimal.TEN );

                                    bn_partida_2.setIva( BigDecimal.valueOf(20) );
                                    bn_partida_2.setSubtotal_1( BigDecimal.valueOf(100) );
                                    bn_partida_2.setSubtotal_2( BigDecimal.valueOf(100) );
                                    // Same rule on the second line, 100 + 20 = 120, and quantity
                                    // 10 against a subtotal of 100 works out to 10 per piece.
                                    bn_partida_2.setTotal( BigDecimal.valueOf(120) );
                            
                            
                            // Lines go in the order added, first then second, and the whole list
                            // is attached to the header once both are in.
                            List<BN_SD_17_Remisiones_DET> cuerpo = new ArrayList<>();
                            
                            cuerpo.add(bn_partida);
                            cuerpo.add(bn_partida_2);
                 
                            bn_cab.setCuerpo_partidas(cuerpo);
                            
         
        
    }
    
    
    
    
}
