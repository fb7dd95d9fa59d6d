/*
 * Builds and sends SMTP mail through Jakarta Mail, with up to two attachments. Callers first store
 * server and sender settings with m_cargar_paramsMailServer, may load attachment slots 1 and 2
 * with m_cargar_Adjunto, then call m_mail_enviar2. m_mail_enviar2 validates the settings, builds a
 * fresh Session from the fields, assembles a multipart message and sends it. Failures return false
 * with the reason in v_msg. Attachment slots are instance state and stay loaded for later sends on
 * the same object.
 */
package com.valvotor.util.util;

import jakarta.activation.DataHandler;
import jakarta.activation.DataSource;
import jakarta.activation.FileDataSource;
import jakarta.mail.Authenticator;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.util.ByteArrayDataSource;

import java.io.File;
import java.io.IOException;
import java.util.Base64;
import java.util.Properties;

public class c_Mail {

    public String v_serverMail_Host = "";
    /**
     * Becomes mail.smtp.starttls.enable. SSL, off by default, switches the socket factory instead.
     */
    public boolean v_TLS_activado = true;
    public boolean v_SSL_activado = false;
    public String v_serverMail_Port;
    public boolean v_serverMail_Auth;

    /**
     * The sender serves both as the From address and, with v_password, as the SMTP login.
     */
    private String v_Remitente = "";
    private String v_password = "";
    private String v_asunto = "";

    /**
     * A slot is attached only when its file name is non-empty and its source is non-null.
     */
    private DataSource v_DataSource_adjunto1;
    private String v_nombreFile_Adjunto_1 = "";

    private DataSource v_DataSource_adjunto2;
    private String v_nombreFile_Adjunto_2 = "";

    public String v_msg = "";

    /**
     * Type codes for m_cargar_Adjunto's last argument, used as its switch labels.
     */
    public final int K_adjunto_es_pathToFile = 1;
    public final int K_adjunto_es_FILE_class = 2;
    public final int K_adjunto_es_arrBYTES = 3;
    public final int K_adjunto_es_String = 4;
    public final int K_adjunto_es_fileBASE64 = 5;

    /**
     * Only stores values; nothing is checked until a send. The Session is rebuilt on every send,
     * so changes here apply to the next one.
     */
    public void m_cargar_paramsMailServer(String arg_serverMail_Host, String arg_serverMail_Port, String arg_remitente,
            String arg_pass, boolean arg_serverMail_tlsENabled,
            boolean arg_SSL_activado, boolean arg_serverMail_Auth) {
        v_serverMail_Host = arg_serverMail_Host;
        v_serverMail_Port = arg_serverMail_Port;
        v_Remitente = arg_remitente;
        v_password = arg_pass;
        v_TLS_activado = arg_serverMail_tlsENabled;
        v_SSL_activado = arg_SSL_activado;
        v_serverMail_Auth = arg_serverMail_Auth;
    }

    /**
     * A slot number other than 2 fills slot 1. An empty name or null data leaves the slot as it
     * was. An unknown type code stores a null source, and m_construye_MimeMessage then skips that
     * slot.
     */
    public void m_cargar_Adjunto(int arg_cualAdjunto_1_o_2, String arg_nombreArchivo, Object arg_datosDelAdjunto,
            int arg_1pathFile_2fileClass_3arrBytes_4string_5base64) {
        String temp_nombreFile;
        Object o;

        if (arg_nombreArchivo == null || arg_nombreArchivo.length() == 0) return;

        if (arg_datosDelAdjunto == null) return;
        // Keeps only the text after the last backslash, so "C:\docs\f.pdf" is stored as "f.pdf".
        // Forward slashes are left as they are.
        temp_nombreFile = (arg_nombreArchivo.contains("\\"))
                ? arg_nombreArchivo.substring(arg_nombreArchivo.lastIndexOf("\\") + 1) : arg_nombreArchivo;
        o = null;
        // Code 1 uses the data's toString() as a path, 2 casts it to File, 3 to byte[], 4 uses its
        // text as content, and 5 decodes it as Base64.
        switch (arg_1pathFile_2fileClass_3arrBytes_4string_5base64) {
            case K_adjunto_es_pathToFile:
                o = new FileDataSource(new File(arg_datosDelAdjunto.toString()));
                break;
            case K_adjunto_es_FILE_class:
                o = new FileDataSource((File) arg_datosDelAdjunto);
                break;
            case K_adjunto_es_arrBYTES:
                o = new ByteArrayDataSource((byte[]) arg_datosDelAdjunto, m_get_MiMEType_deArchivo(arg_nombreArchivo));
                break;
            case K_adjunto_es_String: {
                try {
                    // On IOException, o stays null, so the chosen slot ends up with no source.
                    o = new ByteArrayDataSource(arg_datosDelAdjunto.toString(), m_get_MiMEType_deArchivo(arg_nombreArchivo));
                } catch (IOException err) {
                    v_msg = err.getMessage();
                }
                break;
            }
            case K_adjunto_es_fileBASE64:
                // The basic decoder expects plain Base64, with no line breaks.
                byte[] temp_fileBytes = Base64.getDecoder().decode(arg_datosDelAdjunto.toString());
                o = new ByteArrayDataSource(temp_fileBytes, m_get_MiMEType_deArchivo(arg_nombreArchivo));
                break;
        }
        if (arg_cualAdjunto_1_o_2 == 2) {
            v_DataSource_adjunto2 = (DataSource) o;
            v_nombreFile_Adjunto_2 = temp_nombreFile;
        } else {
            v_DataSource_adjunto1 = (DataSource) o;
            v_nombreFile_Adjunto_1 = temp_nombreFile;
        }

    }

    /**
     * Checks the sender, then the password, then the TO address. The first failure's message goes
     * to v_msg. CC and BCC are not checked here.
     */
    private boolean m_verificar(String a_TO) {
        if (v_Remitente == null || v_Remitente.equals("")) {
            v_msg = "No hay correo de envio configurado";
            return false;
        }
        if (v_password == null || v_password.equals("")) {
            v_msg = "Error: Debe indicar Password e correo Remitente";
            return false;
        }
        if (a_TO == null || a_TO.equals("")) {
            v_msg = "Error: Debe indicar Direccion-Correo de destinatario";
            return false;
        }
        return true;
    }

    /**
     * Only arg_htmlOtext equal to "html" gives an HTML body; any other value sends plain text. CC
     * and BCC must be non-null; pass "" for none.
     */
    public boolean m_mail_enviar2(String arg_TO, String arg_CC,
            String arg_CCO, String arg_asunto, String arg_mensaje, String arg_htmlOtext) {
        v_asunto = arg_asunto;

        // Validation comes first, so no Session is built when the credentials or the recipient are
        // missing.
        if (!m_verificar(arg_TO)) return false;

        Session miSessionMail = m_construye_Session();
        MimeMessage v_mimeMessage = m_construye_MimeMessage(miSessionMail, arg_TO, arg_CC, arg_CCO, arg_asunto,
                arg_mensaje, arg_htmlOtext);
        if (v_mimeMessage == null) {
            return false;
        }
        try {
            // A failing connect throws before sending. The static Transport.send then opens its
            // own connection from the message's Session, which authenticates through the Session's
            // Authenticator.
            Transport miTransport = miSessionMail.getTransport("smtp");
            miTransport.connect(v_Remitente, v_password);
            Transport.send(v_mimeMessage);
            miTransport.close();
            return true;
        } catch (Exception err) {
            System.out.println("**" + err.getLocalizedMessage() + "\n" + err.getMessage());
            v_msg = err.toString();
            return false;
        }
    }

    /**
     * Picks the type from the ending of the lowercased name: "xml" gives application/xml, "pdf"
     * gives application/pdf, and anything else gives text/plain. No dot is required, so
     * "report_xml" also counts as XML.
     */
    private String m_get_MiMEType_deArchivo(String arg_nombreArchivo) {

        arg_nombreArchivo = arg_nombreArchivo.toLowerCase();
        if (arg_nombreArchivo.endsWith("xml")) {
            return "application/xml";
        }
        if (arg_nombreArchivo.endsWith("pdf")) {
            return "application/pdf";
        }
        return "text/plain";
    }

    /**
     * Session.getInstance creates a new Session on each call, so it reflects the current fields.
     * Boolean settings are written as "true" or "false" by string concatenation.
     */
    private Session m_construye_Session() {
        Session miSessionMail;
        Properties misProperties = new Properties();
        misProperties.setProperty("mail.smtp.host", v_serverMail_Host);
        misProperties.setProperty("mail.smtp.starttls.enable", v_TLS_activado + "");
        misProperties.setProperty("mail.smtp.port", v_serverMail_Port);
        misProperties.setProperty("mail.smtp.user", v_Remitente);
        misProperties.setProperty("mail.smtp.auth", v_serverMail_Auth + "");

        // With SSL on, the connection is made through SSLSocketFactory from the start.
        if (v_SSL_activado) {
            misProperties.setProperty("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        }

        // The anonymous Authenticator reads the outer object's fields when asked, so it uses the
        // sender and password current at that moment.
        miSessionMail = Session.getInstance(misProperties, new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(v_Remitente, v_password);
            }
        });
        return miSessionMail;
    }

    /**
     * The body part is added first, then attachment 1, then attachment 2, which sets the order of
     * parts. Returns null on a MessagingException, and m_mail_enviar2 turns that into false.
     */
    private MimeMessage m_construye_MimeMessage(Session arg_Session, String a_TO, String a_CC,
            String a_CCO, String arg_asunto, String arg_mensaje, String arg_HTML_o_Text) {
        try {
            //Construir objeto MultiParte Message
            MimeMultipart multiParte = new MimeMultipart();

            //Escribir el mensaje
            MimeBodyPart miMessage_BODY = new MimeBodyPart();
            // The check is case-sensitive, so "HTML" gives a plain-text body.
            if (arg_HTML_o_Text.equals("html")) miMessage_BODY.setContent(arg_mensaje, "text/html; charset=utf-8");
            else miMessage_BODY.setText(arg_mensaje);
            multiParte.addBodyPart(miMessage_BODY);

            //Adjunto 1
            if (v_nombreFile_Adjunto_1.length() > 0 && v_DataSource_adjunto1 != null) {
                MimeBodyPart miMessage_ArchivoAdjunto = new MimeBodyPart();
                miMessage_ArchivoAdjunto.setDataHandler(new DataHandler(v_DataSource_adjunto1));
                miMessage_ArchivoAdjunto.setFileName(v_nombreFile_Adjunto_1);//nombre final del archivo adjunto
                multiParte.addBodyPart(miMessage_ArchivoAdjunto);
            }

            //Adjunto 2
            if (v_nombreFile_Adjunto_2.length() > 0 && v_DataSource_adjunto2 != null) {
                MimeBodyPart miMessage_ArchivoAdjunto2 = new MimeBodyPart();
                miMessage_ArchivoAdjunto2.setDataHandler(new DataHandler(v_DataSource_adjunto2));
                miMessage_ArchivoAdjunto2.setFileName(v_nombreFile_Adjunto_2);//nombre final del archivo adjunto
                multiParte.addBodyPart(miMessage_ArchivoAdjunto2);
            }

            MimeMessage miMessage = new MimeMessage(arg_Session);

            miMessage.setFrom(new InternetAddress(v_Remitente));

            // TO accepts semicolons or commas as separators, and each entry is trimmed. CC and BCC
            // are split on commas only.
            a_TO = a_TO.replace(";", ",");
            String[] arrDestinatarios = a_TO.split(",");
            InternetAddress[] miArr_InternetAddress = new InternetAddress[arrDestinatarios.length];

            for (int x = 0; x < miArr_InternetAddress.length; x++) {
                miArr_InternetAddress[x] = new InternetAddress(arrDestinatarios[x].trim());
            }
            miMessage.addRecipients(Message.RecipientType.TO, miArr_InternetAddress);

            //con Copia
            InternetAddress[] miArr_InternetAddress_ConCopia = null;
            // An empty CC string skips the CC header.
            if (a_CC.length() > 0) {
                String[] arrDestinatarios_CC = a_CC.split(",");
                miArr_InternetAddress_ConCopia = new InternetAddress[arrDestinatarios_CC.length];

                for (int x = 0; x < arrDestinatarios_CC.length; x++) {
                    miArr_InternetAddress_ConCopia[x] = new InternetAddress(arrDestinatarios_CC[x].trim());
                }
                miMessage.addRecipients(Message.RecipientType.CC, miArr_InternetAddress_ConCopia);
            }

            //Con CopiaOculta
            InternetAddress[] miArr_InternetAddress_ocultos = null;
            if (a_CCO.length() > 0) {
                String[] arrDestinatariosOcultos = a_CCO.split(",");
                miArr_InternetAddress_ocultos = new InternetAddress[arrDestinatariosOcultos.length];

                for (int x = 0; x < miArr_InternetAddress_ocultos.length; x++) {
                    miArr_InternetAddress_ocultos[x] = new InternetAddress(arrDestinatariosOcultos[x].trim());
                }
                miMessage.addRecipients(Message.RecipientType.BCC, miArr_InternetAddress_ocultos);
            }

            miMessage.setSubject(arg_asunto);
            miMessage.setContent(multiParte);
            return miMessage;
        } catch (MessagingException err) {
            v_msg = err.toString();
            return null;
        }
    }

}
