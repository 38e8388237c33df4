<?php
return array(
	'controller_plugins' => array(
		'invokables' => array('acmeplugin' => 'Acme\AcmePlugin'),
	),
);
