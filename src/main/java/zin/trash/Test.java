/*
 * Resolves a fixed Windows path with parent-directory segments, reads it through the shared
 * ZinFile, then prints it if present.
 */
package zin.trash;

import java.io.File;

import zin.file.ZinFile;

public class Test {

	
		static ZinFile zf = new ZinFile();
		public static void main(String[] args) throws Exception {
			
			File f = null;
			
			String absolutePath =   "E:\\eproc_kit\\eproc\\ZinUtil\\..\\ZinNew\\..\\ZinUtil\\zinBuild.xml";
			try {
			   f = new File(absolutePath);

			} catch (Exception e) {
			  e.printStackTrace();
			}
	
			zf.getStringFromFile(absolutePath);
			// Prints the path as given, segments included, only when the file actually exists.
			if(f.getAbsoluteFile().exists()) {
				System.out.println(f);
			}
		}

	}
