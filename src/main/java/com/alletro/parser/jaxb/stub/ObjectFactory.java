/*
 * JAXB registry that builds each bound class and wraps a ProviderVO as the root element Provider
 * in the Provider namespace; a JAXBContext reads it to find the classes and that root declaration.
 */
package com.alletro.parser.jaxb.stub;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Provider_QNAME = new QName("Provider", "Provider");

    public ObjectFactory() {
    }

    public DataFileFieldDefTypeVO createDataFileFieldDefTypeVO() {
        return new DataFileFieldDefTypeVO();
    }

    public ProviderVO createProviderVO() {
        return new ProviderVO();
    }

    public DataFileFieldDefVO createDataFileFieldDefVO() {
        return new DataFileFieldDefVO();
    }

    public DataFileVO createDataFileVO() {
        return new DataFileVO();
    }

    @XmlElementDecl(namespace = "Provider", name = "Provider")
    public JAXBElement<ProviderVO> createProvider(ProviderVO value) {
        // A null scope makes JAXBElement treat the declaration as global.
        return new JAXBElement<ProviderVO>(_Provider_QNAME, ProviderVO.class, null, value);
    }

}
