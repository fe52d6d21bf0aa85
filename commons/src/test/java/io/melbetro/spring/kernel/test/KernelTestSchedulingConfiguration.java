package io.melbetro.spring.kernel.test;

import io.melbetro.spring.kernel.KernelSchedulingConfiguration;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * A test configuration importing the kernel scheduling configuration
 */
@Configuration
@Import(KernelSchedulingConfiguration.class)
public class KernelTestSchedulingConfiguration {

}
