<?xml version="1.0" encoding="UTF-8"?>
<!-- Cadena original del CFDI 4.0: ||, el valor de cada atributo de cfdi:Comprobante y de todos
     sus nodos hijos en orden de documento, separados por |, espacios normalizados, sin atributos
     vacios, y ||. Quedan fuera Comprobante/@Sello, Comprobante/@Certificado, atributos xsi:*,
     cfdi:Addenda y tfd:TimbreFiscalDigital. c_cfdi_F une las lineas sin separador. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:cfdi="http://www.sat.gob.mx/cfd/4" xmlns:tfd="http://www.sat.gob.mx/TimbreFiscalDigital" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance">
<xsl:output method="text" encoding="UTF-8" indent="no"/>
<xsl:template match="/">
<xsl:text>|</xsl:text>
<xsl:apply-templates select="cfdi:Comprobante"/>
<xsl:text>||</xsl:text>
</xsl:template>
<xsl:template match="*">
<xsl:apply-templates select="@*"/>
<xsl:apply-templates select="*"/>
</xsl:template>
<xsl:template match="@*">
<xsl:if test="normalize-space(.) != ''">
<xsl:text>|</xsl:text>
<xsl:value-of select="normalize-space(.)"/>
</xsl:if>
</xsl:template>
<xsl:template match="cfdi:Comprobante/@Sello | cfdi:Comprobante/@Certificado | @xsi:* | cfdi:Addenda | tfd:TimbreFiscalDigital"/>
</xsl:stylesheet>
