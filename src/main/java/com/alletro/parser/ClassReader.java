/*
 * Finds class names in jars and class directories, loads each through a class loader and
 * instantiates those assignable to type. getAllClassesFromLibs chains the steps.
 * getClassesFromLibs lists the names and drops any that start with a doNotSearch prefix.
 * getClassesFromList then calls getClass on each name and silently skips any that fail. For each
 * constructor, getClass tries a no-argument call, then the argument arrays registered with
 * addConstructor, and finally default values if createNullConstructors is set. getPlugin applies
 * this to one jar in the plugins folder and returns the first instance.
 */
package com.alletro.parser;

import com.alletro.parser.configuration.Variables;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

/**
 * Lists classes in jars or class directories, loads them and instantiates those assignable to
 * type. Constructor arguments come from the argument arrays registered with addConstructor.
 */
public class ClassReader<Cls> {

	protected Class<Cls> type = null;
	protected ArrayList<Object[]> constructorArgs = null;
	/**
	 * Package or class name prefixes; names starting with any of them are dropped from listings.
	 */
	private String[] doNotSearch = null;
	/**
	 * When set, getClass falls back to calling a constructor with zeros, false, spaces or
	 * no-argument instances.
	 */
	private boolean createNullConstructors = false;

	public ClassReader (Class<Cls> type) {
		this.type = type;
		this.doNotSearch = new String[0];
		this.constructorArgs = new ArrayList<Object[]>();
	}

	public ClassLoader getClassLoader(File lib) throws MalformedURLException {
		File[] f = new File[1];
		f[0] = lib;
		return getClassLoader(f);
	}

	public ClassLoader getClassLoader(File[] libs) throws MalformedURLException {
		URL[] urls = new URL[libs.length];
		for (int i = 0; i < urls.length; i++) {
			urls[i] = libs[i].toURI().toURL();
		}
		return getClassLoader(urls);
	}

	public ClassLoader getClassLoader(URL[] libs) {
		return new URLClassLoader(libs);
	}

	/**
	 * Constructors are tried in the order Class.getConstructors returns, which is unspecified, so
	 * with several usable constructors the one chosen can vary. A no-argument constructor wins as
	 * soon as it is reached.
	 */
	public Cls getClass(String cls, ClassLoader cl) throws ClassNotFoundException, ClassCastException, InstantiationException, IllegalAccessException, InvocationTargetException {
		Class c = null;
		try {
			c = cl.loadClass(cls);
		} catch (NoClassDefFoundError ncdfe) {
			// On NoClassDefFoundError the leading name segment is dropped and the load retried:
			// "a.b.C" becomes "b.C", then "C", then ClassNotFoundException.
			if (cls.indexOf(".") > -1) {
				return getClass(cls.substring(cls.indexOf(".") + 1), cl);
			} else
				throw new ClassNotFoundException(cls + " not found");
		}
		if (type.isAssignableFrom(c)) {
			Constructor[] con = c.getConstructors();
			boolean match = false;
			for (int i = 0; i < con.length; i++) {
				if (con[i].getParameterTypes().length == 0)
					return (Cls) c.newInstance();
				for (int j = 0; j < constructorArgs.size(); j++) {
					// An argument array fits when the lengths match and each argument's class is
					// assignable to the parameter or is its wrapper, such as Integer for int. A
					// null argument throws NullPointerException here.
					if (con[i].getParameterTypes().length == constructorArgs.get(j).length) {
						match = true;
						for (int k = 0; k < constructorArgs.get(j).length; k++) {
							if (!con[i].getParameterTypes()[k].isAssignableFrom(constructorArgs.get(j)[k].getClass()))
								if (!isPrimitiveMatch(con[i].getParameterTypes()[k], constructorArgs.get(j)[k].getClass())) {
									match = false;
									break;
								}
						}
						if (match) {
							return (Cls) con[i].newInstance(constructorArgs.get(j));
						}
					}
				}
			}
			// Fallback values are zero for numeric primitives, a space for char, false for
			// boolean, and a no-argument instance for objects. An object slot stays null when its
			// no-argument call throws InstantiationException. A constructor that still throws
			// InstantiationException is skipped.
			if (this.createNullConstructors) {
				Object[] obj = null;
				for (int i = 0; i < con.length; i++) {
					obj = new Object[con[i].getParameterTypes().length];
					for (int j = 0; j < obj.length; j++) {
						if (con[i].getParameterTypes()[j].isPrimitive()) {
							if (con[i].getParameterTypes()[j] == Byte.TYPE)
								obj[j] = (byte) 0;
							else if (con[i].getParameterTypes()[j] == Short.TYPE)
								obj[j] = (short) 0;
							else if (con[i].getParameterTypes()[j] == Integer.TYPE)
								obj[j] = (int) 0;
							else if (con[i].getParameterTypes()[j] == Long.TYPE)
								obj[j] = (long) 0;
							else if (con[i].getParameterTypes()[j] == Float.TYPE)
								obj[j] = (float) 0;
							else if (con[i].getParameterTypes()[j] == Double.TYPE)
								obj[j] = (double) 0;
							else if (con[i].getParameterTypes()[j] == Character.TYPE)
								obj[j] = (char) ' ';
							else if (con[i].getParameterTypes()[j] == Boolean.TYPE)
								obj[j] = (boolean) false;
						} else {
							try {
								obj[j] = con[i].getParameterTypes()[j].newInstance();
							} catch (InstantiationException e) {
							}
						}
					}
					try {
						return (Cls) con[i].newInstance(obj);
					} catch (InstantiationException e) {
					}
				}
			}
			// Reached when no constructor fits; getClassesFromList swallows this exception.
			throw new InstantiationException("Can't find a Constructor for " + cls);
		} else
			throw new ClassCastException(type.getSimpleName() + " is not assignable from " + cls);
	}

	/**
	 * Pairs a primitive with its own wrapper: int with java.lang.Integer.
	 */
	protected boolean isPrimitiveMatch(Class one, Class two) {
		if (!one.isPrimitive())
			return false;
		String t = two.getName();
		// MethodType.wrap turns the primitive into its wrapper, so int is compared by name with
		// "java.lang.Integer".
		return java.lang.invoke.MethodType.methodType(one).wrap().returnType().getName().equals(t);
	}

	/**
	 * Jars are read entry by entry, and directories are walked recursively with nested jars listed
	 * too. Any other file throws IOException.
	 */
	public String[] getClassesFromLibs(File[] files) throws FileNotFoundException, IOException {
		ArrayList<String> strs = new ArrayList<String>();
		for (int i = 0; i < files.length; i++) {
			if (!files[i].getName().toLowerCase().endsWith(".jar")) {
				if (files[i].isDirectory()) {
					String[] data = getAllFilesFromRoot(files[i]);
					for (int j = 0; j < data.length; j++) {
						if (data[j].toLowerCase().endsWith(".class")) {
							// Strips the root path, its separator and ".class": root /libs and
							// /libs/com/x/A.class give com.x.A. Paths were normalized to '/'
							// without changing their length, so the root length still fits.
							strs.add(data[j].substring(files[i].getAbsolutePath().length() + 1, data[j].length() - 6).replace('/', '.'));
						} else if (data[j].toLowerCase().endsWith(".jar")) {
							String[] s = getClassesFromLibs(new File[] { new File(data[j]) });
							for (int k = 0; k < s.length; k++) {
								strs.add(s[k]);
							}
						}
					}
				} else
					throw new IOException(files[i].getAbsolutePath() + " is not a JAR or Directory");
			} else {
				FileInputStream jarfile = new FileInputStream(files[i]);
				try {
					JarInputStream jaris = new JarInputStream(jarfile);
					JarEntry ent = null;
					while ((ent = jaris.getNextJarEntry()) != null) {
						if (ent.getName().toLowerCase().endsWith(".class"))
							strs.add(ent.getName().substring(0, ent.getName().length() - 6).replace('/', '.'));
					}
					jaris.close();
				} finally {
					jarfile.close();
				}
			}
		}
		for (int i = 0; i < this.doNotSearch.length; i++) {
			// Walks backwards so that removing an element does not shift entries not yet checked.
			for (int j = strs.size() - 1; j > -1; j--) {
				if (strs.get(j).startsWith(this.doNotSearch[i]))
					strs.remove(j);
			}
		}
		String[] classes = new String[strs.size()];
		strs.toArray(classes);
		return classes;
	}

	/**
	 * Returns the absolute path of every file below f, with '\' turned into '/'. Directories
	 * themselves are not listed.
	 */
	protected String[] getAllFilesFromRoot(File f) {
		ArrayList<String> list = new ArrayList<String>();
		File[] files = f.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()){
				String[] temp = getAllFilesFromRoot(files[i]);
				for (int j = 0; j < temp.length; j++) {
					list.add(temp[j]);
				}
			}else 
				list.add(files[i].getAbsolutePath().replace('\\', '/'));
		}
		String[] strs = new String[list.size()];
		list.toArray(strs);
		return strs;
	}
	
	/**
	 * Names that are missing, of the wrong type or not constructible are skipped. The result holds
	 * only the instances that could be built, in the order of str.
	 */
	public ArrayList<Cls> getClassesFromList(String[] str, ClassLoader cl) {
		ArrayList<Cls> list = new ArrayList<Cls>();
		for (int i = 0; i < str.length; i++) {
			try {
				Cls c = getClass(str[i], cl);
				list.add(c);
			} catch (ClassNotFoundException e) {
			} catch (ClassCastException e) {
			} catch (InvocationTargetException e) {
			} catch (InstantiationException e) {
			} catch (IllegalAccessException e) {
			}
		}
		return list;
	}
	
	public ArrayList<Cls> getAllClassesFromLibs(File[] libs) throws MalformedURLException, FileNotFoundException, IOException {
		// Each call makes a new URLClassLoader over the given libs.
		return getAllClassesFromLibs(this.getClassLoader(libs), libs);
	}
	
	public ArrayList<Cls> getAllClassesFromLibs(ClassLoader cl, File[] libs) throws MalformedURLException, FileNotFoundException, IOException {
		String[] str = getClassesFromLibs(libs);
		return this.getClassesFromList(str, cl);
	}
	
 
	public void addConstructor(Object[] con) {
		this.constructorArgs.add(con);
	}
	
	/**
	 * Arrays compare by identity, so only the same array object passed to addConstructor is
	 * removed.
	 */
	public void removeConstructor(Object[] con) {
		this.constructorArgs.remove(con);
	}
	
	public String[] getDoNotSearch() {
		return this.doNotSearch;
	}

	public void setDoNotSearch(String[] doNotSearch) {
		// null is ignored and the previous prefixes are kept.
		if (doNotSearch != null)
			this.doNotSearch = doNotSearch;
	}

	public boolean isCreateNullConstructors() {
		return this.createNullConstructors;
	}

	public void setCreateNullConstructors(boolean createNullConstructors) {
		this.createNullConstructors = createNullConstructors;
	}
	
	public Cls getPlugin(String plugin) throws MalformedURLException, FileNotFoundException, IOException {
		File[] libs = new File[1];
		// fall back to the user's application data folder when no path is configured
		if (Variables.path.equals(""))
			Variables.path = System.getProperty("user.home") + File.separator + "AppData" + File.separator + "Roaming" + File.separator + "captured.java";
		// Plugin "csv" loads <path>/plugins/csvplugin.jar. A missing jar throws
		// FileNotFoundException, and null comes back when no class fits. The default path is
		// written into the shared Variables.path, so later callers see it too.
		libs[0] = new File(Variables.path + "/" + "plugins/" + plugin + "plugin.jar");
		ArrayList<Cls> plugins = this.getAllClassesFromLibs(libs);
		if (plugins.size() > 0)
			return plugins.get(0);
		return null;
	}

}
