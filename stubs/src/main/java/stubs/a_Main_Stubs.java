/*
 * Starts the two stand-ins (PAC and XML upload backend) on this machine:
 *   args: [puertoPAC=8081] [puertoBackend=8082] [carpetaXML=<tmp>/stub_backend_xml]
 * and prints the settings (-Dpac.sw.url, -Dbackend.upload.url) that point the project at them.
 */
package stubs;

import java.nio.file.Path;

public class a_Main_Stubs {

    public static void main(String[] args) throws Exception {
        int puertoPAC = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        int puertoBackend = args.length > 1 ? Integer.parseInt(args[1]) : 8082;
        Path carpeta = Path.of(args.length > 2 ? args[2] : System.getProperty("java.io.tmpdir") + "/stub_backend_xml");

        c_Stub_PAC_SW pac = c_Stub_PAC_SW.m_iniciar(puertoPAC);
        c_Stub_Backend_XML backend = c_Stub_Backend_XML.m_iniciar(puertoBackend, carpeta);
        System.out.println("-Dpac.sw.url=" + pac.v_url + " -Dbackend.upload.url=" + backend.v_url + "   (XML en " + carpeta + ")");
    }
}
