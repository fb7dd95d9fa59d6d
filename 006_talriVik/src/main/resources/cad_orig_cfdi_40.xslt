<?xml version="1.0" encoding="UTF-8"?>
<!-- Cadena original del CFDI 4.0 en el orden fijo de los estandares del SAT: Anexo 20 (CFDI 4.0) y los
     complementos Nomina 1.2, Pagos 2.0 y Carta Porte 3.1. Sale ||, el valor de cada atributo de cada nodo
     separado por |, y ||. Cada nodo conocido llama a "nodo" con "a", sus atributos en el orden del estandar
     (con ? el opcional, que sale solo si esta presente; el requerido sale siempre, aun vacio), y "h", el
     orden de sus hijos; los hijos que "h" no nombra siguen en orden de documento. Un nodo desconocido da
     sus atributos no vacios y sus hijos en orden de documento. Espacios normalizados (normalize-space).
     Quedan fuera Sello, Certificado, atributos xsi:*, cfdi:Addenda y tfd:TimbreFiscalDigital.
     c_cfdi_F une las lineas sin separador: cada etiqueta y cada lista van en una sola linea. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:cfdi="http://www.sat.gob.mx/cfd/4" xmlns:tfd="http://www.sat.gob.mx/TimbreFiscalDigital" xmlns:nomina12="http://www.sat.gob.mx/nomina12" xmlns:pago20="http://www.sat.gob.mx/Pagos20" xmlns:cartaporte31="http://www.sat.gob.mx/CartaPorte31">
<xsl:output method="text" encoding="UTF-8" indent="no"/>
<xsl:template match="/"><xsl:text>|</xsl:text><xsl:apply-templates select="cfdi:Comprobante"/><xsl:text>||</xsl:text></xsl:template>

<xsl:template name="nodo">
<xsl:param name="a" select="''"/>
<xsl:param name="h" select="''"/>
<xsl:call-template name="atributos"><xsl:with-param name="l" select="$a"/></xsl:call-template>
<xsl:call-template name="hijos"><xsl:with-param name="l" select="$h"/></xsl:call-template>
<xsl:apply-templates select="*[not(contains(concat(' ', $h, ' '), concat(' ', local-name(), ' ')))]"/>
</xsl:template>
<xsl:template name="atributos">
<xsl:param name="l"/>
<xsl:if test="$l != ''">
<xsl:variable name="t" select="substring-before(concat($l, ' '), ' ')"/>
<xsl:variable name="n" select="translate($t, '?', '')"/>
<xsl:if test="$n = $t or @*[name() = $n]"><xsl:text>|</xsl:text><xsl:value-of select="normalize-space(@*[name() = $n])"/></xsl:if>
<xsl:call-template name="atributos"><xsl:with-param name="l" select="substring-after($l, ' ')"/></xsl:call-template>
</xsl:if>
</xsl:template>
<xsl:template name="hijos">
<xsl:param name="l"/>
<xsl:if test="$l != ''">
<xsl:apply-templates select="*[local-name() = substring-before(concat($l, ' '), ' ')]"/>
<xsl:call-template name="hijos"><xsl:with-param name="l" select="substring-after($l, ' ')"/></xsl:call-template>
</xsl:if>
</xsl:template>
<xsl:template match="*">
<xsl:for-each select="@*[namespace-uri() = '' and normalize-space() != '']"><xsl:text>|</xsl:text><xsl:value-of select="normalize-space()"/></xsl:for-each>
<xsl:apply-templates select="*"/>
</xsl:template>
<xsl:template match="cfdi:Addenda | tfd:TimbreFiscalDigital"/>

<!-- CFDI 4.0 (Anexo 20) -->
<xsl:template match="cfdi:Comprobante"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Version Serie? Folio? Fecha FormaPago? NoCertificado CondicionesDePago? SubTotal Descuento? Moneda TipoCambio? Total TipoDeComprobante Exportacion MetodoPago? LugarExpedicion Confirmacion?'"/><xsl:with-param name="h" select="'InformacionGlobal CfdiRelacionados Emisor Receptor Conceptos Impuestos Complemento'"/></xsl:call-template></xsl:template>
<xsl:template match="cfdi:InformacionGlobal"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Periodicidad Meses Año'"/></xsl:call-template></xsl:template>
<xsl:template match="cfdi:CfdiRelacionados"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'TipoRelacion'"/></xsl:call-template></xsl:template>
<xsl:template match="cfdi:CfdiRelacionado"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'UUID'"/></xsl:call-template></xsl:template>
<xsl:template match="cfdi:Emisor"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Rfc Nombre RegimenFiscal FacAtrAdquirente?'"/></xsl:call-template></xsl:template>
<xsl:template match="cfdi:Receptor"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Rfc Nombre DomicilioFiscalReceptor ResidenciaFiscal? NumRegIdTrib? RegimenFiscalReceptor UsoCFDI'"/></xsl:call-template></xsl:template>
<xsl:template match="cfdi:Concepto"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'ClaveProdServ NoIdentificacion? Cantidad ClaveUnidad Unidad? Descripcion ValorUnitario Importe Descuento? ObjetoImp'"/><xsl:with-param name="h" select="'Impuestos ACuentaTerceros InformacionAduanera CuentaPredial ComplementoConcepto Parte'"/></xsl:call-template></xsl:template>
<xsl:template match="cfdi:Concepto/cfdi:Impuestos"><xsl:call-template name="nodo"><xsl:with-param name="h" select="'Traslados Retenciones'"/></xsl:call-template></xsl:template>
<xsl:template match="cfdi:Traslado"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Base Impuesto TipoFactor TasaOCuota? Importe?'"/></xsl:call-template></xsl:template>
<xsl:template match="cfdi:Retencion"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Base Impuesto TipoFactor TasaOCuota Importe'"/></xsl:call-template></xsl:template>
<xsl:template match="cfdi:ACuentaTerceros"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'RfcACuentaTerceros NombreACuentaTerceros RegimenFiscalACuentaTerceros DomicilioFiscalACuentaTerceros'"/></xsl:call-template></xsl:template>
<xsl:template match="cfdi:InformacionAduanera"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'NumeroPedimento'"/></xsl:call-template></xsl:template>
<xsl:template match="cfdi:CuentaPredial"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Numero'"/></xsl:call-template></xsl:template>
<xsl:template match="cfdi:Parte"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'ClaveProdServ NoIdentificacion? Cantidad Unidad? Descripcion ValorUnitario? Importe?'"/></xsl:call-template></xsl:template>
<!-- Impuestos del Comprobante: Retenciones, TotalImpuestosRetenidos, Traslados, TotalImpuestosTrasladados -->
<xsl:template match="cfdi:Comprobante/cfdi:Impuestos">
<xsl:apply-templates select="cfdi:Retenciones"/>
<xsl:call-template name="atributos"><xsl:with-param name="l" select="'TotalImpuestosRetenidos?'"/></xsl:call-template>
<xsl:apply-templates select="cfdi:Traslados"/>
<xsl:call-template name="atributos"><xsl:with-param name="l" select="'TotalImpuestosTrasladados?'"/></xsl:call-template>
</xsl:template>
<xsl:template match="cfdi:Comprobante/cfdi:Impuestos/cfdi:Retenciones/cfdi:Retencion"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Impuesto Importe'"/></xsl:call-template></xsl:template>

<!-- Nomina 1.2 -->
<xsl:template match="nomina12:Nomina"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Version TipoNomina FechaPago FechaInicialPago FechaFinalPago NumDiasPagados TotalPercepciones? TotalDeducciones? TotalOtrosPagos?'"/><xsl:with-param name="h" select="'Emisor Receptor Percepciones Deducciones OtrosPagos Incapacidades'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:Emisor"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Curp? RegistroPatronal? RfcPatronOrigen?'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:EntidadSNCF"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'OrigenRecurso MontoRecursoPropio?'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:Receptor"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Curp NumSeguridadSocial? FechaInicioRelLaboral? Antigüedad? TipoContrato Sindicalizado? TipoJornada? TipoRegimen NumEmpleado Departamento? Puesto? RiesgoPuesto? PeriodicidadPago Banco? CuentaBancaria? SalarioBaseCotApor? SalarioDiarioIntegrado? ClaveEntFed'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:SubContratacion"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'RfcLabora PorcentajeTiempo'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:Percepciones"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'TotalSueldos? TotalSeparacionIndemnizacion? TotalJubilacionPensionRetiro? TotalGravado TotalExento'"/><xsl:with-param name="h" select="'Percepcion JubilacionPensionRetiro SeparacionIndemnizacion'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:Percepcion"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'TipoPercepcion Clave Concepto ImporteGravado ImporteExento'"/><xsl:with-param name="h" select="'AccionesOTitulos HorasExtra'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:AccionesOTitulos"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'ValorMercado PrecioAlOtorgarse'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:HorasExtra"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Dias TipoHoras HorasExtra ImportePagado'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:JubilacionPensionRetiro"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'TotalUnaExhibicion? TotalParcialidad? MontoDiario? IngresoAcumulable IngresoNoAcumulable'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:SeparacionIndemnizacion"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'TotalPagado NumAñosServicio UltimoSueldoMensOrd IngresoAcumulable IngresoNoAcumulable'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:Deducciones"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'TotalOtrasDeducciones? TotalImpuestosRetenidos?'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:Deduccion"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'TipoDeduccion Clave Concepto Importe'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:OtroPago"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'TipoOtroPago Clave Concepto Importe'"/><xsl:with-param name="h" select="'SubsidioAlEmpleo CompensacionSaldosAFavor'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:SubsidioAlEmpleo"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'SubsidioCausado'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:CompensacionSaldosAFavor"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'SaldoAFavor Año RemanenteSalFav'"/></xsl:call-template></xsl:template>
<xsl:template match="nomina12:Incapacidad"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'DiasIncapacidad TipoIncapacidad ImporteMonetario?'"/></xsl:call-template></xsl:template>

<!-- Pagos 2.0 -->
<xsl:template match="pago20:Pagos"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Version'"/><xsl:with-param name="h" select="'Totales Pago'"/></xsl:call-template></xsl:template>
<xsl:template match="pago20:Totales"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'TotalRetencionesIVA? TotalRetencionesISR? TotalRetencionesIEPS? TotalTrasladosBaseIVA16? TotalTrasladosImpuestoIVA16? TotalTrasladosBaseIVA8? TotalTrasladosImpuestoIVA8? TotalTrasladosBaseIVA0? TotalTrasladosImpuestoIVA0? TotalTrasladosBaseIVAExento? MontoTotalPagos'"/></xsl:call-template></xsl:template>
<xsl:template match="pago20:Pago"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'FechaPago FormaDePagoP MonedaP TipoCambioP? Monto NumOperacion? RfcEmisorCtaOrd? NomBancoOrdExt? CtaOrdenante? RfcEmisorCtaBen? CtaBeneficiario? TipoCadPago? CertPago? CadPago? SelloPago?'"/><xsl:with-param name="h" select="'DoctoRelacionado ImpuestosP'"/></xsl:call-template></xsl:template>
<xsl:template match="pago20:DoctoRelacionado"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'IdDocumento Serie? Folio? MonedaDR EquivalenciaDR? NumParcialidad ImpSaldoAnt ImpPagado ImpSaldoInsoluto ObjetoImpDR'"/></xsl:call-template></xsl:template>
<xsl:template match="pago20:ImpuestosDR"><xsl:call-template name="nodo"><xsl:with-param name="h" select="'RetencionesDR TrasladosDR'"/></xsl:call-template></xsl:template>
<xsl:template match="pago20:RetencionDR"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'BaseDR ImpuestoDR TipoFactorDR TasaOCuotaDR ImporteDR'"/></xsl:call-template></xsl:template>
<xsl:template match="pago20:TrasladoDR"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'BaseDR ImpuestoDR TipoFactorDR TasaOCuotaDR? ImporteDR?'"/></xsl:call-template></xsl:template>
<xsl:template match="pago20:ImpuestosP"><xsl:call-template name="nodo"><xsl:with-param name="h" select="'RetencionesP TrasladosP'"/></xsl:call-template></xsl:template>
<xsl:template match="pago20:RetencionP"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'ImpuestoP ImporteP'"/></xsl:call-template></xsl:template>
<xsl:template match="pago20:TrasladoP"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'BaseP ImpuestoP TipoFactorP TasaOCuotaP? ImporteP?'"/></xsl:call-template></xsl:template>

<!-- Carta Porte 3.1 -->
<xsl:template match="cartaporte31:CartaPorte"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Version IdCCP TranspInternac EntradaSalidaMerc? PaisOrigenDestino? ViaEntradaSalida? TotalDistRec? RegistroISTMO? UbicacionPoloOrigen? UbicacionPoloDestino?'"/><xsl:with-param name="h" select="'RegimenesAduaneros Ubicaciones Mercancias FiguraTransporte'"/></xsl:call-template></xsl:template>
<xsl:template match="cartaporte31:RegimenAduaneroCCP"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'RegimenAduanero'"/></xsl:call-template></xsl:template>
<xsl:template match="cartaporte31:Ubicacion"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'TipoUbicacion IDUbicacion? RFCRemitenteDestinatario NombreRemitenteDestinatario? NumRegIdTrib? ResidenciaFiscal? NumEstacion? NombreEstacion? NavegacionTrafico? FechaHoraSalidaLlegada TipoEstacion? DistanciaRecorrida?'"/></xsl:call-template></xsl:template>
<xsl:template match="cartaporte31:Domicilio"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Calle? NumeroExterior? NumeroInterior? Colonia? Localidad? Referencia? Municipio? Estado Pais CodigoPostal'"/></xsl:call-template></xsl:template>
<xsl:template match="cartaporte31:Mercancias"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'PesoBrutoTotal UnidadPeso PesoNetoTotal? NumTotalMercancias CargoPorTasacion? LogisticaInversaRecoleccionDevolucion?'"/><xsl:with-param name="h" select="'Mercancia Autotransporte'"/></xsl:call-template></xsl:template>
<xsl:template match="cartaporte31:Mercancia"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'BienesTransp ClaveSTCC? Descripcion Cantidad ClaveUnidad Unidad? Dimensiones? MaterialPeligroso? CveMaterialPeligroso? Embalaje? DescripEmbalaje? SectorCOFEPRIS? NombreIngredienteActivo? NomQuimico? DenominacionGenericaProd? DenominacionDistintivaProd? Fabricante? FechaCaducidad? LoteMedicamento? FormaFarmaceutica? CondicionesEspTransp? RegistroSanitarioFolioAutorizacion? PermisoImportacion? FolioImpoVUCEM? NumCAS? RazonSocialEmpImp? NumRegSanPlagCOFEPRIS? DatosFabricante? DatosFormulador? DatosMaquilador? UsoAutorizado? PesoEnKg ValorMercancia? Moneda? FraccionArancelaria? UUIDComercioExt? TipoMateria? DescripcionMateria?'"/><xsl:with-param name="h" select="'DocumentacionAduanera GuiasIdentificacion CantidadTransporta DetalleMercancia'"/></xsl:call-template></xsl:template>
<xsl:template match="cartaporte31:DocumentacionAduanera"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'TipoDocumento NumPedimento? IdentDocAduanero? RFCImpo?'"/></xsl:call-template></xsl:template>
<xsl:template match="cartaporte31:GuiasIdentificacion"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'NumeroGuiaIdentificacion DescripGuiaIdentificacion PesoGuiaIdentificacion'"/></xsl:call-template></xsl:template>
<xsl:template match="cartaporte31:CantidadTransporta"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'Cantidad IDOrigen IDDestino CvesTransporte?'"/></xsl:call-template></xsl:template>
<xsl:template match="cartaporte31:DetalleMercancia"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'UnidadPesoMerc PesoBruto PesoNeto PesoTara NumPiezas?'"/></xsl:call-template></xsl:template>
<xsl:template match="cartaporte31:Autotransporte"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'PermSCT NumPermisoSCT'"/><xsl:with-param name="h" select="'IdentificacionVehicular Seguros Remolques'"/></xsl:call-template></xsl:template>
<xsl:template match="cartaporte31:IdentificacionVehicular"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'ConfigVehicular PesoBrutoVehicular PlacaVM AnioModeloVM'"/></xsl:call-template></xsl:template>
<xsl:template match="cartaporte31:Seguros"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'AseguraRespCivil PolizaRespCivil AseguraMedAmbiente? PolizaMedAmbiente? AseguraCarga? PolizaCarga? PrimaSeguro?'"/></xsl:call-template></xsl:template>
<xsl:template match="cartaporte31:Remolque"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'SubTipoRem Placa'"/></xsl:call-template></xsl:template>
<xsl:template match="cartaporte31:TiposFigura"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'TipoFigura RFCFigura? NumLicencia? NombreFigura NumRegIdTribFigura? ResidenciaFiscalFigura?'"/><xsl:with-param name="h" select="'PartesTransporte Domicilio'"/></xsl:call-template></xsl:template>
<xsl:template match="cartaporte31:PartesTransporte"><xsl:call-template name="nodo"><xsl:with-param name="a" select="'ParteTransporte'"/></xsl:call-template></xsl:template>

<!-- Nodos sin atributos propios: solo sus hijos, en orden de documento -->
<xsl:template match="cfdi:Conceptos | cfdi:Traslados | cfdi:Retenciones | cfdi:Complemento | cfdi:ComplementoConcepto | nomina12:OtrosPagos | nomina12:Incapacidades | pago20:RetencionesDR | pago20:TrasladosDR | pago20:RetencionesP | pago20:TrasladosP | cartaporte31:RegimenesAduaneros | cartaporte31:Ubicaciones | cartaporte31:Remolques | cartaporte31:FiguraTransporte"><xsl:call-template name="nodo"/></xsl:template>
</xsl:stylesheet>
