package com.alletro.parser.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

//
// classe generica di gestione file.
//
public class CFile {

  /* 0 = BAD, 1 = READ, 2 = WRITE, 4 = APPEND */
  final int FBAD=0;
  /**
   * Mode bits are OR-ed into nMode, and 'a' sets FWRITE and FAPPEND together.
   */
  public  final int FREAD=1;
  public  final int FWRITE=2;
  public  final int FAPPEND=4;

  private File file=null;
  public  int nMode=FBAD;
  private FileInputStream fis=null;
  private FileOutputStream fos=null;
  private BufferedInputStream bis=null;
  private BufferedOutputStream bos=null;

  public CFile() {
  }
   
    public boolean isOpen = false;
    
    
  public CFile(File _file) {
    file = _file;
  }
  
  public CFile(File _file, String mode) {
    file = _file;
    newFile(mode);
  }

  public CFile(String name, String mode) {
    file = new File(name);
    newFile(mode);
  }

  // apertura files nel filesistem
  // operazioni generiche su file
  public boolean open() {
     if ( file == null )
          return false;

     close();
     // An existing file is opened for appending, so its contents are kept.
     newFile(file.exists() ? "ra" : "rw");
     
     if (bis==null && bos==null)
         return false;
     return true;
  }

  public boolean open(String mode) {
     if ( file == null )
          return false;

     close();
     newFile(mode);
     if (bis==null && bos==null)
         return false;
     return true;
  }

  public boolean open(String name, String mode) {

    close();
    if (file != null ) {
       file = null;
    }
    file = new File(name);
    newFile(mode);

    if (bis==null && bos==null)
         return false;
    return true;
  }


  /**
   * 'r' opens a read stream only if the file exists, 'w' creates or truncates the file, and 'a'
   * appends only to an existing file. An IOException is swallowed here; callers detect failure by
   * both buffered streams staying null. The mode bits of an earlier open are dropped.
   */
  private void newFile(String mode) {
     try {
            nMode = FBAD;

            for (int i=0; i<mode.length(); i++) {
              char c = mode.charAt(i);
              if ( c == 'r' ) nMode |= FREAD;
              if ( c == 'w' ) nMode |= FWRITE;
              if ( c == 'a' ) nMode |= FWRITE | FAPPEND;
            } // for

          //segnala in lettura
            if ( file.exists() && ((nMode & FREAD) == FREAD) ) {
                fis = new FileInputStream(file);
            }
            //segnala in scrittura
            if ( ((nMode & FWRITE) == FWRITE) && ((nMode & FAPPEND) != FAPPEND) ) {
                fos = new FileOutputStream(file);
            }
            if ( file.exists() && ((nMode & (FWRITE | FAPPEND) ) == (FWRITE | FAPPEND)) ) {
                // in append
                fos = new FileOutputStream(file.getAbsolutePath(), true);
            }

          if (fis!=null) {
             bis = new BufferedInputStream(fis);
             isOpen=true;
          }
          if (fos!=null) {
             bos = new BufferedOutputStream(fos);
             isOpen=true;
          }


     } catch (IOException ioe) {
     }
  }

  /* lettura bloccante di un file */
  public int Read(byte[] Buffer, int size) {
    int  nread=1;
    int totalRead = 0;
     try{
       if (bis == null)
          return -1;
       while(nread>0) {
          // Fills from offset totalRead. Once size bytes are in, a zero-length read returns 0 and
          // ends the loop. size must not exceed Buffer.length. Example: size 10 read as 6 then 4
          // returns 10.
          nread=bis.read(Buffer, totalRead, (size-totalRead) );
          if (nread>0) totalRead=totalRead+nread;
        }
       return totalRead;

     } catch (IOException ioe) {ioe.printStackTrace();}
     return totalRead;
  }

  /* lettura bloccante di un file */
  public int Read(StringBuffer Buffer, int size) {
    // Reads size-byte chunks until end of stream, so the total can exceed size. Each chunk is
    // decoded with the platform charset, and a size of 0 returns 0 at once.
    int  nread=1;
    int totalRead = 0;
    byte b[] = new byte[size];

    try{
       if (bis == null)
          return -1;

       while(nread>0) {
          nread = bis.read(b, 0, size);
          if (nread>0) {
              totalRead = totalRead+nread;
              Buffer.append( new String(b, 0, nread ));
          } // if
       } // while
    return totalRead;

    } catch (IOException ioe) {ioe.printStackTrace();}
  return totalRead;
  }


  /* scrittura bloccante di un file */
  public int Write(byte[] Buffer, int size ) {
    int   written = -1;
     try{
       if (bos == null)
          return -1;

          bos.write( Buffer, 0, size );
          written=size;

     } catch (IOException ioe) {ioe.printStackTrace();}
  return written;
  }

  /* scrittura bloccante di un file */
  public int Write(String Buffer, int size ) {
    int   written = -1;
    try{
      if (bos == null)
         return -1;

    // size counts bytes of the platform-charset encoding, not characters. Output stays buffered
    // until close.
    bos.write(Buffer.getBytes(), 0, size);
    written=size;

    } catch (IOException ioe) {ioe.printStackTrace();}
  return written;
  }


  /**
   * The write stream is closed first so its buffered bytes are flushed.
   */
  public void close() {
    try {
      if (bos!=null) bos.close();
      if (bis!=null) bis.close();
      isOpen=false;
    } catch (IOException ioe) {ioe.printStackTrace();}
  }

  public long GetSize() {
      return file.length();
  }

  public boolean CopyFile( String PathSource, String PathDest, String strFile) {
      StringTokenizer token;
      String[] name;
      int num;
      boolean find = false;
      token = new StringTokenizer(strFile, ",");
      name = new String[token.countTokens()];
      num = token.countTokens();

      for (int i=0; i < num; i++)
          name[i] = token.nextToken();

      File tfile = new File(PathSource);
      if (!tfile.exists()) return false;
      File[] listaF = tfile.listFiles();
      for (int i=0; i<listaF.length; i++) {
           find = false;
           for (int n=0; n < name.length; n++) {
                // Names are compared without their last four characters, so "data.txt" matches
                // "data". A name shorter than four characters matches nothing.
                if ( listaF[i].getName().length() >= 4 && listaF[i].getName().substring(0, listaF[i].getName().length() - 4).equals(name[n]) ) {
                    find=true;
                    break;
                } // if
           }
           if (find) {
               // copia file
               CFile tmpF = new CFile(listaF[i], "r");
               // The bytes are copied as they are.
               byte[] sout = new byte[(int)tmpF.GetSize()];
               tmpF.Read(sout, (int)tmpF.GetSize() );
               tmpF.close();
               CFile tmpFile = new CFile(PathDest+File.separator+listaF[i].getName(), "w");
               tmpFile.Write(sout, sout.length);
               tmpFile.close();

           }
      } // for
    return true;
  }
  
    public FileInputStream getFileInputStream(){
      return this.fis;
    }
    public boolean findFile( String strfile ) {
      File cf = new File(".");
      String pathFile = cf.getAbsolutePath();
      // getAbsolutePath of "." ends in ".", so dropping one character leaves the directory with
      // its separator: "/app/." plus "x.xml" gives "/app/x.xml".
      pathFile = pathFile.substring(0, pathFile.length() - 1 );
      pathFile += strfile;

      file = new File(pathFile);
      if (file.exists()) {
        newFile("r");
        return true;
      }
      else return false;
    }

    /**
     * Closes the file and moves it into the folder, which is created when missing.
     */
    public boolean Move(String folder) {
      close();
      File dir = new File(folder);
      if (!dir.exists()) dir.mkdirs();
      return file.renameTo(new File(dir, file.getName()));
    }
}
