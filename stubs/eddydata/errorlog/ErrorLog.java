// Stand-in for the maker's eddydata.errorlog.ErrorLog (not served by any registry): opens the error log file in the working directory.
package eddydata.errorlog;

import componente.Versao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class ErrorLog {

    public static FileOutputStream iniciarErrorlog(String sistema, Versao versao, String entidade, String diretorio) throws IOException {
        FileOutputStream fos = new FileOutputStream(new File(diretorio == null ? "." : diretorio, "errorlog_" + sistema.toLowerCase() + ".txt"), true);
        fos.write(("\n=== " + new Date() + " - " + sistema + " " + versao + " - " + entidade + "\n").getBytes("UTF-8"));
        return fos;
    }
}
