package syneNex.CO.PlanDeCuentasContab;

import java.io.StringWriter;
import java.time.LocalDate;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

/**
 * Generador del XML de Catálogo de Cuentas para contabilidad electrónica.
 * 
 * ╔════════════════════════════════════════════════════════════════════════════╗
 * ║ ESTRUCTURA DEL XML                                                         ║
 * ╠════════════════════════════════════════════════════════════════════════════╣
 * ║ Raíz: catalogocuentas:Catalogo                                            ║
 * ║ Namespace: http://www.sat.gob.mx/esquemas/ContabilidadE/1_3/CatalogoCuentas║
 * ║ Elementos: Ctas (cuentas del catálogo)                                    ║
 * ╚════════════════════════════════════════════════════════════════════════════╝
 * 
 * ╔════════════════════════════════════════════════════════════════════════════╗
 * ║ ATRIBUTOS DEL CATÁLOGO (catalogocuentas:Catalogo)                         ║
 * ╠═══════════════════╦═══════════════════════════════════════╦═══════════════╣
 * ║ Atributo          ║ Descripción                           ║ Ejemplo       ║
 * ╠═══════════════════╬═══════════════════════════════════════╬═══════════════╣
 * ║ Version           ║ Versión del catálogo                  ║ "1.3"         ║
 * ║ RFC               ║ RFC del contribuyente                 ║ "XAXX010101..."║
 * ║ Mes               ║ Mes del catálogo (01-12)              ║ "01"          ║
 * ║ Anio              ║ Año del catálogo                      ║ "2025"        ║
 * ╚═══════════════════╩═══════════════════════════════════════╩═══════════════╝
 * 
 * ╔════════════════════════════════════════════════════════════════════════════╗
 * ║ ATRIBUTOS DE CADA CUENTA (catalogocuentas:Ctas)                           ║
 * ╠═══════════════════╦═══════════════════════════════════════╦═══════════════╣
 * ║ Atributo          ║ Descripción                           ║ Ejemplo       ║
 * ╠═══════════════════╬═══════════════════════════════════════╬═══════════════╣
 * ║ CodAgrup          ║ Código agrupador SAT                  ║ "101"         ║
 * ║ NumCta            ║ Número de cuenta contable             ║ "1101"        ║
 * ║ Desc              ║ Descripción de la cuenta              ║ "Caja"        ║
 * ║ Nivel             ║ Nivel jerárquico (1-4)                ║ "3"           ║
 * ║ Natur             ║ Naturaleza (D=Deudora, A=Acreedora)   ║ "D"           ║
 * ║ SubCtaDe          ║ Cuenta superior (solo si tiene padre) ║ "11"          ║
 * ╚═══════════════════╩═══════════════════════════════════════╩═══════════════╝
 * 
 * Solo se incluyen las cuentas que tienen código SAT.
 */
public class c_GeneradorXML_CatalogoCuentas_SAT {

    // ==========================================
    // CONSTANTES DE CONFIGURACIÓN XML (SAT)
    // ==========================================
    
    private static final String NAMESPACE_CATALOGO = "http://www.sat.gob.mx/esquemas/ContabilidadE/1_3/CatalogoCuentas";
    private static final String NAMESPACE_XSI = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String SCHEMA_LOCATION = "http://www.sat.gob.mx/esquemas/ContabilidadE/1_3/CatalogoCuentas http://www.sat.gob.mx/esquemas/ContabilidadE/1_3/CatalogoCuentas/CatalogoCuentas_1_3.xsd";
    private static final String VERSION_SAT = "1.3";
    private static final String PREFIX = "catalogocuentas";
    
    // Patrones de validación de RFC (persona moral y persona física)
    private static final Pattern PATRON_RFC_MORAL = Pattern.compile("^[A-ZÑ&]{3}[0-9]{6}[A-Z0-9]{3}$");
    private static final Pattern PATRON_RFC_FISICA = Pattern.compile("^[A-ZÑ&]{4}[0-9]{6}[A-Z0-9]{3}$");
    
    // ==========================================
    // VALIDACIÓN DE PARÁMETROS
    // ==========================================
    
    /**
     * Valida el RFC según formato SAT.
     * 
     * @param rfc RFC a validar
     * @return true si es válido
     */
    public static boolean validarRFC(String rfc) {
        if (rfc == null || rfc.isEmpty()) {
            return false;
        }
        // The check runs on an upper-cased, trimmed copy, so lowercase input with surrounding
        // spaces still passes.
        String rfcUpper = rfc.toUpperCase().trim();
        return PATRON_RFC_MORAL.matcher(rfcUpper).matches() || 
               PATRON_RFC_FISICA.matcher(rfcUpper).matches();
    }
    
    /**
     * Valida el mes (01-12).
     * 
     * @param mes Mes a validar
     * @return true si es un mes válido
     */
    public static boolean validarMes(String mes) {
        try {
            // parseInt accepts both "1" and "01". A null mes also throws NumberFormatException, so
            // it is reported as invalid instead of escaping.
            int m = Integer.parseInt(mes);
            return m >= 1 && m <= 12;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    /**
     * Valida el año (desde 2015 hasta el año actual + 1).
     * 
     * @param anio Año a validar
     * @return true si está en rango válido
     */
    public static boolean validarAnio(String anio) {
        try {
            int anioNumero = Integer.parseInt(anio);
            // The upper bound follows the system clock: the current year plus one is still
            // accepted.
            int anioActual = LocalDate.now().getYear();
            return anioNumero >= 2015 && anioNumero <= anioActual + 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    /**
     * Valida todos los parámetros antes de generar el XML.
     * 
     * @param rfc RFC del contribuyente
     * @param mes Mes (01-12)
     * @param anio Año
     * @throws IllegalArgumentException Si algún parámetro es inválido
     */
    public static void validarParametros(String rfc, String mes, String anio) {
        // Every failure is collected before throwing, so the caller sees all problems in one
        // message. Example: "RFC inválido. Mes inválido (01-12)."
        StringBuilder errores = new StringBuilder();
        
        if (!validarRFC(rfc)) {
            errores.append("RFC inválido. ");
        }
        if (!validarMes(mes)) {
            errores.append("Mes inválido (01-12). ");
        }
        if (!validarAnio(anio)) {
            errores.append("Año inválido. ");
        }
        
        if (errores.length() > 0) {
            throw new IllegalArgumentException(errores.toString().trim());
        }
    }

    // ==========================================
    // GENERACIÓN DEL XML
    // ==========================================

    /**
     * Genera el XML del catálogo de cuentas con validación de parámetros.
     * 
     * Solo incluye las cuentas con código SAT; las que no lo tienen se excluyen.
     * 
     * @param rfc RFC del contribuyente (13 caracteres para persona física, 12 para moral)
     * @param mes Mes del catálogo (01-12)
     * @param anio Año del catálogo (desde 2015 hasta el año actual + 1)
     * @return String con el XML generado
     * @throws IllegalArgumentException Si algún parámetro es inválido
     * @throws RuntimeException Si hay error al generar el XML
     */
    public static String generarXML(String rfc, String mes, String anio) {
        // Validation runs outside the try, so its IllegalArgumentException reaches the caller as
        // is, not wrapped in the RuntimeException below.
        validarParametros(rfc, mes, anio);
        
        try {
            // Cargar cuentas desde JSON y filtrar las que tienen código SAT
            List<BNrec_CuentaContable> cuentasConSat = c_Loader_from_Json_PlanDeCuentas.cargarCuentas().stream()
                    .filter(c -> c.codigoSat() != null && !c.codigoSat().isEmpty())
                    .toList();
            
            // Crear documento XML con StAX
            StringWriter stringWriter = new StringWriter();
            XMLOutputFactory factory = XMLOutputFactory.newInstance();
            XMLStreamWriter writer = factory.createXMLStreamWriter(stringWriter);
            
            // Escribir declaración XML con UTF-8
            writer.writeStartDocument("UTF-8", "1.0");
            // This newline only affects layout. It sits between the prolog and the root element.
            writer.writeCharacters("\n");
            
            // Elemento raíz: Catalogo con namespace
            writer.writeStartElement(PREFIX, "Catalogo", NAMESPACE_CATALOGO);
            // writeStartElement with a prefix does not declare the namespace by itself. These two
            // calls put xmlns:catalogocuentas and xmlns:xsi on the root.
            writer.writeNamespace(PREFIX, NAMESPACE_CATALOGO);
            writer.writeNamespace("xsi", NAMESPACE_XSI);
            // Attributes can only be written while the start tag is still open. They must come
            // after the namespace declarations and before the first Ctas.
            writer.writeAttribute(NAMESPACE_XSI, "schemaLocation", SCHEMA_LOCATION);
            
            // Atributos del catálogo
            writer.writeAttribute("Version", VERSION_SAT);
            // RFC is upper-cased and trimmed, Anio is written as received, while Mes is padded: "3"
            // becomes "03".
            writer.writeAttribute("RFC", rfc.toUpperCase().trim());
            writer.writeAttribute("Mes", formatearMes(mes));
            writer.writeAttribute("Anio", anio);
            
            writer.writeCharacters("\n");
            
            // Generar elementos Ctas (todas las cuentas con código SAT)
            for (BNrec_CuentaContable cuenta : cuentasConSat) {
                escribirCuenta(writer, cuenta);
            }
            
            // Cerrar elemento raíz
            writer.writeEndElement();
            // Ending the document closes any element still open. The StringWriter is read only
            // after close so the output is complete.
            writer.writeEndDocument();
            writer.close();
            
            return stringWriter.toString();
            
        } catch (Exception e) {
            // Stream errors and loader failures are both wrapped here, with the original kept as
            // the cause.
            throw new RuntimeException("Error al generar XML: " + e.getMessage(), e);
        }
    }

    /**
     * Genera el XML como bytes (útil para descargar archivo).
     * 
     * @param rfc RFC del contribuyente
     * @param mes Mes del catálogo (01-12)
     * @param anio Año del catálogo
     * @return Array de bytes con el XML
     */
    public static byte[] generarXMLBytes(String rfc, String mes, String anio) {
        try {
            // The encoding matches the "UTF-8" declared in writeStartDocument, so accented names
            // agree with the prolog.
            return generarXML(rfc, mes, anio).getBytes("UTF-8");
        } catch (Exception e) {
            throw new RuntimeException("Error al generar bytes XML", e);
        }
    }

    /**
     * Genera el nombre del archivo XML según nomenclatura SAT.
     * Formato: RFCAñoMesCT.xml (CT = Catálogo de cuentas)
     * 
     * @param rfc RFC del contribuyente
     * @param mes Mes del catálogo (01-12)
     * @param anio Año del catálogo
     * @return Nombre del archivo
     */
    public static String generarNombreArchivo(String rfc, String mes, String anio) {
        // Nothing is validated here. Example: mes "3" yields the upper-cased RFC, then anio, then
        // "03CT.xml".
        return String.format("%s%s%sCT.xml", 
            rfc.toUpperCase().trim(), anio, formatearMes(mes));
    }

    /**
     * Escribe una cuenta en el XML.
     * 
     * @param writer Writer de XML
     * @param cuenta Cuenta a escribir
     */
    private static void escribirCuenta(XMLStreamWriter writer, BNrec_CuentaContable cuenta) throws Exception {
        // The indentation and the trailing newline are text nodes written between consecutive Ctas
        // elements.
        writer.writeCharacters("    ");  // Indentación
        
        // Elemento Ctas
        writer.writeEmptyElement(PREFIX, "Ctas", NAMESPACE_CATALOGO);
        
        // Los namespaces se omiten porque ya están declarados en el elemento raíz
        writer.writeAttribute("CodAgrup", cuenta.codigoSat());
        writer.writeAttribute("NumCta", cuenta.cuenta());
        writer.writeAttribute("Desc", cuenta.nombre());
        writer.writeAttribute("Nivel", String.valueOf(cuenta.nivel()));
        writer.writeAttribute("Natur", convertirNaturaleza(cuenta.naturaleza()));
        
        // SubCtaDe solo se escribe cuando la cuenta tiene padre
        String subCtaDe = obtenerCuentaPadre(cuenta);
        if (!subCtaDe.isEmpty()) {
            writer.writeAttribute("SubCtaDe", subCtaDe);
        }
        
        writer.writeCharacters("\n");
    }

    /**
     * Obtiene la cuenta padre para el atributo SubCtaDe según el nivel.
     * 
     * @param cuenta Cuenta actual
     * @return Código de la cuenta padre, o vacío si no tiene
     */
    private static String obtenerCuentaPadre(BNrec_CuentaContable cuenta) {
        String codigo = cuenta.cuenta();
        
        // Parent prefixes are 1, 2 and 4 characters for levels 2, 3 and 4; for example, level 4
        // "110101" gives "1101". A code shorter than its prefix throws, and generarXML wraps that.
        // Other levels get no SubCtaDe.
        return switch (cuenta.nivel()) {
            case 1 -> "";  // Rubro no tiene padre
            case 2 -> codigo.substring(0, 1);  // Grupo: padre es rubro (1 dígito)
            case 3 -> codigo.substring(0, 2);  // Cuenta NumCta: padre es grupo (2 dígitos)
            case 4 -> codigo.substring(0, 4);  // SubClasificación: padre es cuenta NumCta
            default -> "";
        };
    }

    /**
     * Convierte la naturaleza al valor del XML.
     * "A" se conserva como Acreedora; cualquier otro valor (D, M) se escribe como Deudora.
     * 
     * @param naturaleza Naturaleza de la cuenta (D/A/M)
     * @return Naturaleza formateada (D o A)
     */
    private static String convertirNaturaleza(String naturaleza) {
        // Null and any unexpected value also come out as "D".
        return "A".equals(naturaleza) ? "A" : "D";
    }

    /**
     * Formatea el mes con dos dígitos.
     * 
     * @param mes Mes a formatear
     * @return Mes con formato "01"-"12", o el valor recibido si no es numérico
     */
    private static String formatearMes(String mes) {
        try {
            // Example: "3" gives "03" and "12" stays "12". Non-numeric input passes through
            // unchanged.
            return String.format("%02d", Integer.parseInt(mes));
        } catch (NumberFormatException e) {
            return mes;
        }
    }

    // ==========================================
    // ESTADÍSTICAS
    // ==========================================

    /**
     * Obtiene estadísticas de las cuentas para el XML SAT:
     * cuántas se incluyen (con código SAT) y cuántas se excluyen (sin código SAT).
     * 
     * @return String con estadísticas de las cuentas
     */
    public static String obtenerEstadisticasXML() {
        List<BNrec_CuentaContable> cuentas = c_Loader_from_Json_PlanDeCuentas.cargarCuentas();
        // This uses the same filter as generarXML, so the included count equals the number of Ctas
        // elements written.
        long conSat = cuentas.stream().filter(c -> c.codigoSat() != null && !c.codigoSat().isEmpty()).count();
        long sinSat = cuentas.size() - conSat;
        return String.format("Cuentas para XML SAT: %d | Excluidas (sin código SAT): %d", conSat, sinSat);
    }
}
