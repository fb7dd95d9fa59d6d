/*
 * Sends through an in-memory SMTP server on a free port. Checks a refused send without recipients,
 * a send with one attachment to two recipients, and a failed login.
 */
package com.valvotor.util.util;

import static org.junit.jupiter.api.Assertions.*;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class c_MailTest {

    @RegisterExtension
    static GreenMailExtension smtp = new GreenMailExtension(ServerSetupTest.SMTP.dynamicPort())
            .withConfiguration(GreenMailConfiguration.aConfig().withUser("erp@localhost", "erp@localhost", "secreto"));

    @Test
    void enviaCorreoConAdjunto() throws Exception {
        c_Mail mail = new c_Mail();
        mail.m_cargar_paramsMailServer("127.0.0.1", "" + smtp.getSmtp().getPort(), "erp@localhost", "secreto", false, false, true);
        // With no recipients the send fails and the reason is left in v_msg.
        assertFalse(mail.m_mail_enviar2("", "", "", "x", "x", "html"));
        assertFalse(mail.v_msg.isEmpty());

        // Slot 1 takes the attachment as bytes, and only the last segment of the backslash path is
        // kept as its file name.
        mail.m_cargar_Adjunto(1, "C:\\docs\\factura.xml", "<a/>".getBytes(StandardCharsets.UTF_8), mail.K_adjunto_es_arrBYTES);
        // Each recipient in the ";"-separated list receives a copy, so the server holds two
        // messages.
        assertTrue(mail.m_mail_enviar2("cliente@localhost; otro@localhost", "", "", "Factura A-1", "<b>Hola</b>", "html"), mail.v_msg);

        MimeMessage[] recibidos = smtp.getReceivedMessages();
        assertEquals(2, recibidos.length);
        assertEquals("Factura A-1", recibidos[0].getSubject());
        MimeMultipart partes = (MimeMultipart) recibidos[0].getContent();
        // The message is multipart: the HTML body first, then the attachment.
        assertEquals(2, partes.getCount());
        assertEquals("factura.xml", partes.getBodyPart(1).getFileName());
        assertEquals("<a/>", GreenMailUtil.getBody(partes.getBodyPart(1)));

        // Reloading the parameters with a wrong password makes the send return false.
        mail.m_cargar_paramsMailServer("127.0.0.1", "" + smtp.getSmtp().getPort(), "erp@localhost", "mala", false, false, true);
        assertFalse(mail.m_mail_enviar2("cliente@localhost", "", "", "x", "x", "text"));
    }
}
