/**
 * Gives the package's global elements and types the Provider namespace.
 */
@XmlSchema(namespace = "Provider")
package com.alletro.parser.jaxb.stub;

import javax.xml.bind.annotation.XmlSchema;
