<?php
return array(
	'router' => array(
		'routes' => array(
			'album' => array('type' => 'segment'),
		),
	),
	'view_manager' => array(
		'template_path_stack' => array(__DIR__ . '/../view'),
	),
	'service_manager' => array(
		'invokables' => array('album-table' => 'Album\Model\AlbumTable'),
		'factories' => array('album-cache' => 'Album\Model\CacheFactory'),
	),
	'view_helpers' => array(
		'invokables' => array(
			'albumtitle' => 'Album\View\AlbumTitle',
			'url' => 'Album\View\AlbumTitle',
		),
	),
	'controller_plugins' => array(
		'invokables' => array('albumplugin' => 'Album\Controller\Plugin\AlbumPlugin'),
	),
);
