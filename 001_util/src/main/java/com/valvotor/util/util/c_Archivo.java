/*
 * Static file helpers built on java.nio Files and Swing's JFileChooser. The file methods never
 * throw: they report failure through false or an empty string. The reason goes into the static
 * v_msg, which both methods share and overwrite on each failure.
 */
package com.valvotor.util.util;

import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import javax.swing.JFileChooser;

/** File helpers: read a text file, write bytes, pick a folder (only with a screen). */
public class c_Archivo {

    /** Reason of the last failure. */
    public static String v_msg = "";

    /** Folder chooser; "" when cancelled or when there is no screen. */
    public static String m_Dialog_Selecciona_Directorios(String arg_titulo) {
        // Checked before any Swing object is built, because JFileChooser cannot be created in a
        // headless JVM.
        if (GraphicsEnvironment.isHeadless()) return "";
        JFileChooser selector = new JFileChooser();
        selector.setDialogTitle(arg_titulo);
        selector.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // A null parent gives a dialog that belongs to no window; cancel or closing the dialog
        // returns "".
        if (selector.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) return "";
        return selector.getSelectedFile().getAbsolutePath();
    }

    public static boolean m_Graba_ArrayBytes(byte[] arg_bytes, String arg_pathArchivo, boolean arg_agregarAlFinal) {
        try {
            if (arg_agregarAlFinal) {
                // CREATE with APPEND creates the file if needed and otherwise adds to its end
                // without truncating it.
                Files.write(Path.of(arg_pathArchivo), arg_bytes, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } else {
                // With no options Files.write creates the file or truncates an existing one before
                // writing.
                Files.write(Path.of(arg_pathArchivo), arg_bytes);
            }
            return true;
        } catch (IOException | RuntimeException err) {
            v_msg = err.toString();
            return false;
        }
    }

    /** Whole UTF-8 file as text; "" on error (reason in v_msg, also printed when asked). */
    public static String m_Lee_ArchivoTexto_Devuelve_Cadena(String arg_pathArchivo, boolean arg_mostrarError) {
        try {
            // Bytes that are not valid UTF-8 raise an IOException, which likewise gives "".
            return Files.readString(Path.of(arg_pathArchivo), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException err) {
            v_msg = err.toString();
            if (arg_mostrarError) System.err.println(v_msg);
            return "";
        }
    }
}
